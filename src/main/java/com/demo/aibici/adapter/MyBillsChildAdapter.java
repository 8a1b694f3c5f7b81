/*
 * Feeds an AdapterView with wallet change log rows. getView inflates or reuses a row, recovers its
 * ViewHolder from the row's tag, and fills it from one LogListBean: title, amount breakdown,
 * shortened time and a headline amount. The ViewHolder constructor binds the views with
 * ButterKnife and stores itself as the tag, and getView depends on that for recycled rows. Row
 * taps go through bindClickListener to the optional OnChildClickListener, with the row's position
 * and entity.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.MyBillsModel;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.List;

public class MyBillsChildAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept as passed in; a null list makes getCount report zero rows.
     */
    private List<MyBillsModel.DataBean.LogListBean> logs;
    private final LayoutInflater inflater;
    /**
     * Optional; taps do nothing while it is null.
     */
    private OnChildClickListener listener = null;

    public MyBillsChildAdapter(Context context, List<MyBillsModel.DataBean.LogListBean> logs) {
        this.context = context;
        this.logs = logs;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return logs == null ? 0 : logs.size();
    }


    @Override
    public Object getItem(int position) {
        return logs == null ? null : logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so the row is not attached here and the list attaches it
            // itself.
            convertView = inflater.inflate(R.layout.bill_list_child_item, null);
            // Building the holder also binds its views and stores it as convertView's tag.
            viewHolder = new ViewHolder(convertView);
        }
        // Works for fresh and recycled rows alike, because every row inflated above carries its
        // holder as the tag.
        viewHolder = (ViewHolder) convertView.getTag();

        MyBillsModel.DataBean.LogListBean entity = logs.get(position);
        ImageLoader.loadCircleImage(context, R.drawable.icon_bill_pay, viewHolder.mIvPic, false);


        // Only the exact type name "APP充值" (app top-up) gets the top-up layout; any other name
        // gets the payment layout with a fourth, third-party line.
        switch (entity.getWalletChangeTypeName()) {
            case "APP充值":
                viewHolder.mTvTitle.setText(entity.getWalletChangeTypeName());
                // Top-up total is |changeBalance| + |changeRedPacket|; for example, a balance of
                // -100 and a red packet of 20 give 120, set to scale 2.
                double total = DecimalMath.add(Math.abs(entity.getChangeBalance()), Math.abs(entity.getChangeRedPacket().doubleValue()));
                viewHolder.paytypetxtid.setText("充值金额:" + DecimalMath.setScale(total, 2));
                viewHolder.myselfmoneytxtid.setText("本金:" + DecimalMath.setScale(DecimalMath.abs(entity.getChangeBalance()), 2));
                viewHolder.givemoneytxtid.setText("赠额:" + DecimalMath.setScale(DecimalMath.abs(entity.getChangeRedPacket().doubleValue()), 2));
                // The default branch sets this back to VISIBLE, so a recycled row does not keep
                // the top-up layout's hidden state.
                viewHolder.thridmoneytxtid.setVisibility(View.GONE);
                break;
            default:
                viewHolder.thridmoneytxtid.setVisibility(View.VISIBLE);
                viewHolder.mTvTitle.setText(entity.getWalletChangeTypeName());

                // Payment total adds the absolute balance, red packet and third-party paid
                // amounts; for example, -30, -5 and -65 give 100.
                double thrid = DecimalMath.add(DecimalMath.add(Math.abs(entity.getChangeBalance()), Math.abs(entity.getChangeRedPacket().doubleValue())), Math.abs(entity.getPayedAmouts()));
                viewHolder.paytypetxtid.setText("支付金额:" + DecimalMath.setScale(thrid, 2));
                viewHolder.myselfmoneytxtid.setText("本金:" + DecimalMath.setScale(DecimalMath.abs(entity.getChangeBalance()), 2));
                viewHolder.givemoneytxtid.setText("赠额:" + DecimalMath.setScale(DecimalMath.abs(entity.getChangeRedPacket().doubleValue()), 2));
                viewHolder.thridmoneytxtid.setText("第三方:" + DecimalMath.setScale(Math.abs(entity.getPayedAmouts()), 2));
                break;
        }

        String createDate = entity.getCreatedate();
        if (!TextUtils.isEmpty(createDate)) {
            // Keeps only what follows the first '-'; for example, "A-B-C" shows as "B-C". A value
            // without '-' is shown whole.
            if (createDate.contains("-")) {
                //截取字符串
                int start = createDate.indexOf("-") + 1;
                int end = createDate.length();
                String substring = createDate.substring(start, end);
                viewHolder.mTvTime.setText(substring);

            } else {
                viewHolder.mTvTime.setText(createDate);
            }
        } else {
            // Null or empty dates show the fallback text for an unknown time.
            viewHolder.mTvTime.setText("未知时间");
        }


        double balance = entity.getChangeBalance();

        // A positive balance change is shown alone. Zero or a negative change shows |balance| +
        // |payedAmouts|; for example, -20 with 30 paid shows 50.
        if (DecimalMath.compare(balance, 0) > 0) {
            viewHolder.mTvValue.setText(DecimalMath.setScale(balance, 2) + "");
        } else {

            double add2 = DecimalMath.add(Math.abs(balance), Math.abs(entity.getPayedAmouts()));
            viewHolder.mTvValue.setText(DecimalMath.setScale(add2, 2) + "");

        }

        // Bound again on every getView, so a recycled row reports its current position and entity
        // and not those of the row it showed before.
        bindClickListener(viewHolder, position, entity);
        return convertView;
    }


    private void bindClickListener(ViewHolder viewHolder, final int position, final MyBillsModel.DataBean.LogListBean entity) {
        viewHolder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildClick(position, entity);
                }
            }
        });
    }

    /**
     * The constructor is private, so only this adapter creates holders, and only in getView.
     */
    public class ViewHolder {
        @BindView(R.id.bill_list_item_rl)
        RelativeLayout mRl;
        @BindView(R.id.bill_list_item_iv_pic)
        ImageView mIvPic;
        @BindView(R.id.bill_list_item_tv_title)
        TextView mTvTitle;
        @BindView(R.id.bill_list_item_tv_time)
        TextView mTvTime;
        @BindView(R.id.bill_list_item_tv_value)
        TextView mTvValue;

        @BindView(R.id.pay_type_txt_id)
        TextView paytypetxtid;
        @BindView(R.id.myself_money_txt_id)
        TextView myselfmoneytxtid;
        @BindView(R.id.give_money_txt_id)
        TextView givemoneytxtid;
        @BindView(R.id.thrid_money_txt_id)
        TextView thridmoneytxtid;


        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Lets getView get this holder back from a recycled convertView.
            view.setTag(this);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns tap forwarding off.
     */
    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row's position and its LogListBean.
     */
    public interface OnChildClickListener {
        void onChildClick(int position, MyBillsModel.DataBean.LogListBean entity);
    }
}
