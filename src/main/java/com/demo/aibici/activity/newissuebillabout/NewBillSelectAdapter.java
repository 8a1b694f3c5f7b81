/*
 * Binds each invoice title record to a list row: shows the company or personal title name by title
 * type, toggles the default marker, and wires two row actions. Taps on the edit button go through
 * the adapter's child-click mechanism, while taps on the right-hand area go to the single delete
 * listener set by setOnDeleteListener.
 */
package com.demo.aibici.activity.newissuebillabout;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewBillGetDataModel;

import java.util.List;

public class NewBillSelectAdapter extends BaseQuickAdapter<NewBillGetDataModel.ResultBean,BaseViewHolder> {

    /**
     * Only one listener is held; a later call replaces it, and with none set the delete tap does
     * nothing.
     */
    private OnDeleteClickListener deleteListener;

    public void setOnDeleteListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    public NewBillSelectAdapter(int layoutResId, @Nullable List<NewBillGetDataModel.ResultBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, NewBillGetDataModel.ResultBean item) {
        helper.addOnClickListener(R.id.bill_update_id);
        helper.getView(R.id.item_right_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    // The position is read at tap time, not bind time, so it matches the row's
                    // current place in the list after inserts or removals.
                    deleteListener.onDeleteClick(helper.getAdapterPosition());
                }
            }
        });
        // Only "1" and "2" set the text; any other value leaves the view's existing text, and a
        // null type makes the string switch throw NullPointerException.
        switch (item.getTitleType()) {
            case "1":
                helper.setText(R.id.new_bill_name_txt,item.getCompanyTitle());

                break;
            case "2":
                helper.setText(R.id.new_bill_name_txt,item.getPersonalTitle());

                break;
        }
        ImageView is_default_bill = helper.getView(R.id.is_default_bill);
        switch (item.getDefaultMark()) {
            case 0:
                is_default_bill.setVisibility(View.GONE);

                break;
            case 1:
                is_default_bill.setVisibility(View.VISIBLE);

                break;
        }
    }
}
