/*
 * Adapter for the saved delivery address list. convert fills each row with the joined area names,
 * the street detail and a default badge. The update button goes through the library's child-click
 * mechanism, while taps on the right area go to the listener set through setListener.
 */
package com.demo.aibici.activity.newreceiveAddress;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewAddressListModel;

import java.util.List;

/**
 * 收货地址列表的适配器
 */
public class NewAddressListAdapter extends BaseQuickAdapter<NewAddressListModel.ResultBean, BaseViewHolder> {

    private OnItemRightClickListener listener;

    public void setListener(OnItemRightClickListener listener) {
        this.listener = listener;
    }

    public NewAddressListAdapter(int layoutResId, @Nullable List<NewAddressListModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, NewAddressListModel.ResultBean item) {

        holder.setText(R.id.address_area_txt, item.get_province() + item.get_city() + item.get_area()).
                setText(R.id.address_detail_txt_id, item.getAddress()).
                addOnClickListener(R.id.address_update_id);

        // The position is read when the tap happens, so it matches the row's place in the list at
        // that moment even after the list has changed. With no listener set, the tap does nothing.
        holder.getView(R.id.item_right_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemRightClick(holder.getAdapterPosition());
                }
            }
        });

        // "0" hides the default badge and "1" shows it. Any other value leaves the badge's
        // visibility as it was on this reused view.
        switch (item.getIsDefault()) {
            case "0":
                holder.getView(R.id.is_default_address).setVisibility(View.GONE);
                break;
            case "1":
                holder.getView(R.id.is_default_address).setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 条目右侧区域的点击回调
     */
    public interface OnItemRightClickListener {
        void onItemRightClick(int position);
    }
}
