/*
 * Renders each contact as a row showing its real name and mobile number. The edit control is
 * routed through the adapter's child-click mechanism. Taps on the delete area are reported to a
 * single registered listener, along with the row's adapter position.
 */
package com.demo.aibici.activity.newlinkmanabout;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewLinkManDataModel;

import java.util.List;

public class NewLinkManAdapter extends BaseQuickAdapter<NewLinkManDataModel.ResultBean,BaseViewHolder> {

    /**
     * Optional; taps on the delete area are ignored while it is unset.
     */
    private OnDeleteClickListener listener;

    public void setDeleteListener(OnDeleteClickListener listener){
        this.listener=listener;
    }

    public NewLinkManAdapter(int layoutResId, @Nullable List<NewLinkManDataModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewLinkManDataModel.ResultBean item) {
        helper.setText(R.id.linkman_name_txt,item.getRealName())
                .setText(R.id.linkman_phone_txt_id,item.getMobile())
                .addOnClickListener(R.id.linkman_update_id);

        helper.getView(R.id.item_right_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // getAdapterPosition gives the row's current position, or
                    // RecyclerView.NO_POSITION (-1) while the row is being removed or laid out.
                    listener.onDeleteClick(helper.getAdapterPosition());
                }
            }
        });
    }


    public interface OnDeleteClickListener{
        void onDeleteClick(int position);
    }

}
