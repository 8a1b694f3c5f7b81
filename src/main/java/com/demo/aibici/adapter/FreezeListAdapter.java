/*
 * Shows frozen-money records in a RecyclerView, one row per FreezeModel.DataBean in the public
 * dataList. onCreateViewHolder inflates the row layout, and ButterKnife binds the holder's views.
 * onBindViewHolder fills in the order code, creation time, the changed frozen amount and a status
 * word chosen by the wallet change type.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.FreezeModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/***
 * Description：冻结数据
 */
public class FreezeListAdapter extends RecyclerView.Adapter<FreezeListAdapter.Holder> {
    private Context context;
    /**
     * Public and filled by callers. getItemCount treats null as empty, but bindHolder indexes it
     * directly.
     */
    public List<FreezeModel.DataBean> dataList = null;
    private LayoutInflater inflater;//基本布局解析器

    public FreezeListAdapter(RxAppCompatActivity context) {
        this.context = context;
        dataList = new ArrayList<FreezeModel.DataBean>();
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both RecyclerView callbacks just forward to the public createHolder and bindHolder.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return (dataList == null ? 0 : dataList.size());
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params to
        // the row without adding it. RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.freeze_money_item, parent, false);
        return new Holder(view);
    }

    public void bindHolder(Holder holder, int position) {
        FreezeModel.DataBean dataBean = dataList.get(position);
        if (dataBean != null) {
            // An empty code still shows the label text on its own, replacing whatever a recycled
            // row showed.
            if (TextUtils.isEmpty(dataBean.getOrderEnCode())) {//订单编号
                holder.orderNumberTxtId.setText("订单编号：");
            } else {
                holder.orderNumberTxtId.setText("订单编号：" + dataBean.getOrderEnCode());
            }
            holder.orderCreateTimeTxtId.setText(dataBean.getCreateDate());//创建时间
            String walletChangeTypeId=dataBean.getWalletChangeTypeId();//14：返还 15：支付 16：冻结

            // The codes 14, 15 and 16 map to the statuses return, pay and freeze. Each one shows
            // getChangeFrozen as text.
            switch (walletChangeTypeId){
                case "14":
                    holder.orderNumberPaymoneyTxtId.setText(String.valueOf(dataBean.getChangeFrozen()));//变化冻结
                    holder.orderStatusTxtId.setText("返还");
                    break;
                case "15":
                    holder.orderNumberPaymoneyTxtId.setText(String.valueOf(dataBean.getChangeFrozen()));//变化冻结
                    holder.orderStatusTxtId.setText("支付");
                    break;
                case "16":
                    holder.orderNumberPaymoneyTxtId.setText(String.valueOf(dataBean.getChangeFrozen()));//变化冻结
                    holder.orderStatusTxtId.setText("冻结");
                    break;
            }
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_number_txt_id)
        TextView orderNumberTxtId;
        @BindView(R.id.order_number_paymoney_txt_id)
        TextView orderNumberPaymoneyTxtId;
        @BindView(R.id.order_create_time_txt_id)
        TextView orderCreateTimeTxtId;
        @BindView(R.id.order_status_txt_id)
        TextView orderStatusTxtId;
        @BindView(R.id.activity_freeze_money)
        LinearLayout activityFreezeMoney;

        /**
         * RecyclerView keeps the holder itself, so unlike the card-package holders no tag is set.
         */
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
