/*
 * Shows monthly bill summaries in a RecyclerView. Each row displays the year and month, that
 * month's spending and recharge totals, and a nested list of the month's log entries. bindData
 * computes the totals, builds a fresh MyBillsChildAdapter for the logs and hooks its click
 * callback. A child click is then reported through OnBillItemClickListener together with the month
 * it belongs to. dataList starts empty, is public, and is read at bind time.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.MyBillsModel;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.ArrayList;
import java.util.List;

public class MyBillsAdapter extends RecyclerView.Adapter {
    public List<MyBillsModel.DataBean> dataList = null;

    private Context context;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MyBillsAdapter(Context context) {
        this.dataList = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.include_my_bills_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindData(final ViewHolder holder, final int position) {
        MyBillsModel.DataBean itemBean = dataList.get(position);
        //month
        holder.mTvMonth.setText(itemBean.getYear() + " 年 " + itemBean.getMonth() + " 月");
        //total 支出、充值
        //消费总额 SumBalance + SumPayedAmouts + SumRedpacket
        double sumBalance = Math.abs(itemBean.getSumBalance()); //钱包已支付 SumBalance
        // Each sum passes through Math.abs, so the amounts are added as magnitudes whatever sign
        // the source values carry. For example, balance -30, card 20 and points -5 give spending
        // 55.
        double sumPayedAmouts = Math.abs(itemBean.getSumPayedAmouts()); //实体卡支付 SumPayedAmouts
        double sumRedpacket = Math.abs(itemBean.getSumRedpacket());     // 积分SumRedpacket
        double consumption = DecimalMath.add(DecimalMath.add(sumBalance, sumPayedAmouts), sumRedpacket);
        //充值总额 SumRecharge + SumRedpacketRecharge
        double sumRecharge = Math.abs(itemBean.getSumRecharge());
        // The recharge total combines its two sums as magnitudes in the same way.
        double sumRedpacketRecharge = Math.abs(itemBean.getSumRedpacketRecharge());
        double recharge = DecimalMath.add(sumRecharge, sumRedpacketRecharge);
        //状态设置
        holder.mTvTotal.setText("支出" + CurrencyUtils.StringUtils.getCurrencySymbol() + DecimalMath.setScale(consumption, 2)
                + "  充值" + CurrencyUtils.StringUtils.getCurrencySymbol() + DecimalMath.setScale(recharge, 2));

        // A new child adapter is created on each bind, so a recycled row always lists the logs of
        // the month it now shows.
        MyBillsChildAdapter childAdapter = new MyBillsChildAdapter(context, itemBean.getLogList());
        holder.mNoScrList.setAdapter(childAdapter);
        //再列表点击事件设置
        bindChildClick(position, holder, itemBean, childAdapter);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The position passed to the listener is the index within the month's log list, not this
     * adapter's row position.
     */
    private void bindChildClick(final int parentPosition, final ViewHolder viewHolder, final MyBillsModel.DataBean parentItem, MyBillsChildAdapter childAdapter) {
        childAdapter.setListener(new MyBillsChildAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int position, MyBillsModel.DataBean.LogListBean itemBean) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position, parentItem, itemBean);
            }
        });
    }

    /**
     * Read when a child is clicked, so a listener set after rows are bound still applies. While it
     * is null, child clicks are ignored.
     */
    private OnBillItemClickListener itemClickListener = null;

    public void setItemClickListener(OnBillItemClickListener l) {
        this.itemClickListener = l;
    }

    public interface OnBillItemClickListener {
        void onItemClick(int position, MyBillsModel.DataBean parentItem, MyBillsModel.DataBean.LogListBean itemBean);
    }

    /**
     * The fields are package-private and are filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.include_my_bills_list_item_tv_month)
        TextView mTvMonth;
        @BindView(R.id.include_my_bills_list_item_tv_total)
        TextView mTvTotal;
        @BindView(R.id.include_my_bills_list_item_chlid_list)
        NoScrollListView mNoScrList;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
