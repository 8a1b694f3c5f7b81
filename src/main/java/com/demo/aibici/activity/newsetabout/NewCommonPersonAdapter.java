/*
 * Shows each contact record as a list row and reports taps on a row's right-hand area through a
 * single listener. The update button is registered as a child click instead, which
 * BaseQuickAdapter delivers through its own child-click callback.
 */
package com.demo.aibici.activity.newsetabout;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewLinkManDataModel;

import java.util.List;

public class NewCommonPersonAdapter extends BaseQuickAdapter<NewLinkManDataModel.ResultBean, BaseViewHolder> {

    /**
     * Optional; taps on the row area are ignored while it is null.
     */
    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    public NewCommonPersonAdapter(int layoutResId, @Nullable List<NewLinkManDataModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewLinkManDataModel.ResultBean item) {
        // The certificate label is the type followed by " | ", so type "X" with number "123" reads
        // "X | " beside "123".
        helper.setText(R.id.linkman_name_txt, item.getRealName())
                .setText(R.id.linkman_phone_txt_id, item.getMobile())
                .setText(R.id.common_people_txt,item.get_certificateType() + " | ")
                .setText(R.id.common_people_card_num,item.getCertificateId())
                .addOnClickListener(R.id.linkman_update_id);

        helper.getView(R.id.item_right_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows rows that have moved since convert ran.
                    listener.onItemClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
