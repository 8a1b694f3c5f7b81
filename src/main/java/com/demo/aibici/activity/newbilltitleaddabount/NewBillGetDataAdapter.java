/*
 * Binds invoice title rows in a BaseQuickAdapter list. Each row shows the company or the personal
 * title according to its title type, plus a marker for the default entry. Taps on the update
 * button go to the host's item child click listener. Taps on the right-hand area go to the
 * BillDeleteListener set with setDeleteListener.
 */
package com.demo.aibici.activity.newbilltitleaddabount;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewBillGetDataModel;

import java.util.List;

/**
 * 拾票的发票列表数据
 */
public class NewBillGetDataAdapter extends BaseQuickAdapter<NewBillGetDataModel.ResultBean, BaseViewHolder> {

    /**
     * item的删除的点击事件
     */
    private BillDeleteListener deleteListener;

    /**
     * Can be set after the adapter is built, because the row click reads this field only when it
     * fires.
     */
    public void setDeleteListener(BillDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public NewBillGetDataAdapter(int layoutResId, @Nullable List<NewBillGetDataModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewBillGetDataModel.ResultBean item) {
        // Registers the update button so that BaseQuickAdapter reports its clicks to the listener
        // set with setOnItemChildClickListener.
        helper.addOnClickListener(R.id.bill_update_id);
        helper.getView(R.id.item_right_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read with getAdapterPosition at click time, not at bind time.
                // Nothing happens if no listener has been set.
                if(deleteListener != null)
                    deleteListener.onDeleteClick(helper.getAdapterPosition());
            }
        });
        // Type "1" shows the company title and type "2" the personal title. Any other value leaves
        // the text view as it was.
        switch (item.getTitleType()) {
            case "1":
                helper.setText(R.id.new_bill_name_txt, item.getCompanyTitle());
                break;
            case "2":
                helper.setText(R.id.new_bill_name_txt, item.getPersonalTitle());
                break;
        }

        ImageView isDefaultImg = helper.getView(R.id.is_default_bill);
        // A mark of 1 shows the default icon and 0 hides it. Any other value leaves its visibility
        // unchanged.
        switch (item.getDefaultMark()) {
            case 0:
                isDefaultImg.setVisibility(View.GONE);
                break;
            case 1:
                isDefaultImg.setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface BillDeleteListener {
        /**
         *点击删除事件
         * @param position
         */
        void onDeleteClick(int position);
    }

}
