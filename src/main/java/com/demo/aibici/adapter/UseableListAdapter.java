/*
 * Lists wallet balance changes in a RecyclerView: each row shows the change type, the amounts it
 * splits into, the creation time and the signed balance change, and tapping the row area opens the
 * related order. onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder,
 * which read the public dataList by position. The amount labels depend on the change type name:
 * payments, card purchases and freezes add three parts, while other types add two and hide the
 * third-party line.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.orderdetail.ProductOrderDetailActivity;
import com.demo.aibici.activity.orderdetail.ServerOrderDetailNewActivity;
import com.demo.aibici.model.UseableMoneyModel;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.ArrayList;
import java.util.List;

public class UseableListAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Public so the owner can fill the records; it starts empty, and getItemCount treats null as
     * zero rows.
     */
    public List<UseableMoneyModel.DataBean> dataList = null;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a Holder from createHolder.
        bindHolder((Holder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return createHolder(parent,viewType);
    }

    public UseableListAdapter(Context context){
        this.context=context;
        this.dataList = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it keeps its layout
        // params and the RecyclerView adds it itself.
        View view=inflater.inflate(R.layout.useable_money_item, parent,false);
        return new Holder(view);
    }

    public void bindHolder(final Holder holder, final int position){
        final UseableMoneyModel.DataBean dataBean=this.dataList.get(position);
        // A null entry leaves the holder untouched, so the row keeps whatever it showed before.
        if (dataBean != null) {
            // The match is on the literal type name, and the constant goes first so that a null
            // name falls into the else branch.
            if ("支付订单".equals(dataBean.getWalletChangeTypeName())){
                // Visibility is set in every branch because a recycled holder may have had this
                // line hidden by a top-up row.
                holder.thridmoneytxtid.setVisibility(View.VISIBLE);
                holder.orderNumberTxtId.setText("支付订单");
                // The total adds the absolute values of the balance, red packet and third-party
                // amounts, so the signs in the data do not matter: changes of -10.5, -2 and 3 give
                // 15.5, which is then passed to DecimalMath.setScale with 2 decimals.
                double  payMoney= DecimalMath.add(DecimalMath.add(
                                Math.abs(dataBean.getChangeBalance()),
                        Math.abs(dataBean.getChangeRedPacket())),
                                Math.abs(dataBean.getPayedAmouts()));
                holder.paytypetxtid.setText("支付金额:" + DecimalMath.setScale(payMoney, 2));
                holder.myselfmoneytxtid.setText("本金:" + DecimalMath.setScale(DecimalMath.abs(dataBean.getChangeBalance()), 2));
                holder.givemoneytxtid.setText("赠额:" + DecimalMath.setScale(DecimalMath.abs(dataBean.getChangeRedPacket()), 2));
                holder.thridmoneytxtid.setText("第三方:" + DecimalMath.setScale(Math.abs(dataBean.getPayedAmouts()), 2));
            }else {
                holder.orderNumberTxtId.setText(dataBean.getWalletChangeTypeName());
                if ("会员卡购买".equals(dataBean.getWalletChangeTypeName())) {
                    double  payMoney= DecimalMath.add(DecimalMath.add(
                                    Math.abs(dataBean.getChangeBalance()),
                            Math.abs(dataBean.getChangeRedPacket())),
                                    Math.abs(dataBean.getPayedAmouts()));
                    holder.thridmoneytxtid.setVisibility(View.VISIBLE);
                    // Unlike the other branches, this label comes from the pay_money string
                    // resource, formatted with the total.
                    holder.paytypetxtid.setText(String.format(context.getResources().getString(R.string.pay_money), String.valueOf(DecimalMath.setScale(payMoney, 2))));
                }
                else if ("钱包余额冻结".equals(dataBean.getWalletChangeTypeName())){
                    holder.thridmoneytxtid.setVisibility(View.VISIBLE);
                    double  payMoney= DecimalMath.add(DecimalMath.add(
                                    Math.abs(dataBean.getChangeBalance()),
                            Math.abs(dataBean.getChangeRedPacket())),
                                    Math.abs(dataBean.getPayedAmouts()));
                    holder.paytypetxtid.setText("冻结金额:" + DecimalMath.setScale(payMoney, 2));
                }
                else {
                    // Every other type, labelled as a top-up, totals only the balance and red
                    // packet. The third-party line is hidden, although its text is still set
                    // below.
                    double  payMoney= DecimalMath.add(
                            Math.abs(dataBean.getChangeBalance()),
                            Math.abs(dataBean.getChangeRedPacket()));
                    holder.thridmoneytxtid.setVisibility(View.GONE);
                    holder.paytypetxtid.setText("充值金额:" + DecimalMath.setScale(payMoney, 2));
                }
                holder.thridmoneytxtid.setText("第三方:" + DecimalMath.setScale(Math.abs(dataBean.getPayedAmouts()), 2));
                holder.myselfmoneytxtid.setText("本金:" + DecimalMath.setScale(DecimalMath.abs(dataBean.getChangeBalance()), 2));
                holder.givemoneytxtid.setText("赠额:" + DecimalMath.setScale(DecimalMath.abs(dataBean.getChangeRedPacket()), 2));

            }
            holder.orderCreateTimeTxtId.setText(dataBean.getCreatedate());
            // Shows the raw signed balance change, without the absolute value used in the labels
            // above.
            holder.moneyChangeTxtId.setText(String.valueOf(dataBean.getChangeBalance()));
            // The listener is set on every bind so that it captures the current record rather than
            // one from a recycled row.
            holder.activityFreezeMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Order type "1" opens the product order and "2" opens the service order, both
                    // with isHideAllBtn set to true; any other type does nothing.
                    switch (dataBean.getOrderType()) {
                        case "1":
                            // 商品订单
                            intent = new Intent(context, ProductOrderDetailActivity.class);
                            intent.putExtra("productOrderId", dataBean.getOrderId());
                            intent.putExtra("isHideAllBtn",true);
                            context.startActivity(intent);
                            break;
                        case "2":
                            // 服务订单
                            intent = new Intent(context, ServerOrderDetailNewActivity.class);
                            intent.putExtra("OrderServiceId", dataBean.getOrderId());
                            // The service order detail gets IsWorkOrder as the string "0", not as
                            // a boolean.
                            intent.putExtra("IsWorkOrder", "0");
                            intent.putExtra("isHideAllBtn",true);
                            context.startActivity(intent);
                            break;
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }
    /**
     * Fields are filled by ButterKnife.bind in the constructor, which runs the matching
     * Holder_ViewBinding lookups.
     */
    class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.order_number_txt_id)
        TextView orderNumberTxtId;
        @BindView(R.id.order_create_time_txt_id)
        TextView orderCreateTimeTxtId;
        @BindView(R.id.left_content_lay)
        RelativeLayout leftContentLay;
        @BindView(R.id.money_change_txt_id)
        TextView moneyChangeTxtId;
        @BindView(R.id.activity_freeze_money)
        LinearLayout activityFreezeMoney;
        @BindView(R.id.pay_type_txt_id)
        TextView paytypetxtid;
        @BindView(R.id.myself_money_txt_id)
        TextView  myselfmoneytxtid;
        @BindView(R.id.give_money_txt_id)
        TextView   givemoneytxtid;
        @BindView(R.id.thrid_money_txt_id)
        TextView thridmoneytxtid;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
