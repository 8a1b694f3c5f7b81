/*
 * Feeds a RecyclerView list of service orders, one row per entry in dataList. Each bind writes the
 * order's date, state name, picture, title, keywords and price into a reused holder.
 * updateButtonsByState then hides every control and shows only those for the order's bill state,
 * and setItemClickListeners routes each control's click to the listener the caller registered. For
 * bill state "1" with a future pay deadline, a per-row CountDownTimer rewrites the price caption
 * every second. These timers are tracked both on the holder and in a map keyed by adapter
 * position, so callers can stop them with cancelCountDown or cancelAllCountDowns.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.ServiceOrderListModel;
import com.demo.aibici.model.ServiceOrderListModel.DataBean;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.date.DateUtils;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.span.SpanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewServerOrdersListAdapter extends RecyclerView.Adapter<NewServerOrdersListAdapter.ViewHolder> {

    private static final String TAG = "NewServerOrdersListAdapter";
    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Public and filled by the caller. The adapter only reads it, so after changing it the caller
     * must notify the adapter itself.
     */
    public List<ServiceOrderListModel.DataBean> dataList;

    private OnRowClickListener rowClickListener;
    private OnCancelClickListener cancelClickListener;
    private OnPayClickListener payClickListener;
    private OnSelectSchemeClickListener selectSchemeClickListener;
    private OnEvaluateClickListener evaluateClickListener;
    private OnCheckClickListener checkClickListener;
    private OnDeleteClickListener deleteClickListener;
    private OnCancelRefundClickListener cancelRefundClickListener;
    private OnCountdownFinishListener countdownFinishListener;
    /**
     * Scratch slot that updateButtonsByState reuses while it swaps the timer for one position. It
     * ends up holding the most recently started timer, not a per-row value.
     */
    private OrderCountDownTimer countDownTimer;

    /**
     * Timers keyed by adapter position. An entry is replaced when the same position is bound again
     * but is never removed, and cancelling a timer leaves its entry in place.
     */
    private Map<Integer, OrderCountDownTimer> countDownTimers = null;

    public NewServerOrdersListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        dataList = new ArrayList<>();
        countDownTimers = new HashMap<>();
    }

    @Override
    public NewServerOrdersListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(NewServerOrdersListAdapter.ViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    /**
     * Every row uses the same layout, and viewType is ignored. Passing the parent with
     * attachToRoot false gives the row the parent's layout params without adding it, because
     * RecyclerView attaches rows itself.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.include_mine_server_orders_new_list_item, parent, false);
        return new NewServerOrdersListAdapter.ViewHolder(itemView);
    }

    /**
     * position must be a valid index into dataList, or get throws. Both the state reset and the
     * listener setup run on every bind, because holders are recycled between orders.
     */
    public void bindItemView(final ViewHolder holder, final int position) {
        final ServiceOrderListModel.DataBean item = dataList.get(position);
        // Appending "" turns whatever getCreateDate returns into text before it is shown.
        holder.mTvOrderCode.setText(item.getCreateDate() + "");//下单时间
        holder.mTvOrderState.setText(item.getBillStateName());
        ImageLoader.loadImage(context, item.getPic(), holder.mIvProductIcon,true);
        holder.mTvProductTitle.setText(item.getServiceName());
        holder.mTvProductDesc.setText(item.getKeywords());
        String price = item.getTPayedAmounts();
        // A null or empty amount shows as the currency symbol followed by 0.0. Any other amount
        // string is appended unchanged, so "12.5" shows as the symbol plus "12.5".
        holder.mTvProductPrice.setText(CurrencyUtils.getCurrencySymbol() + (TextUtils.isEmpty(price) ? 0.0 : price));
        updateButtonsByState(holder, position, item);
        setItemClickListeners(holder, position, item);
    }

    private void updateButtonsByState(final ViewHolder holder, int position, DataBean item) {
        // Everything that depends on state is hidden first, because a recycled holder still shows
        // whatever the previous order turned on. Each branch below then only switches on its own
        // controls, and a state that matches no branch leaves all of them hidden.
        holder.mTvProductPriceDesc.setVisibility(View.GONE);
        holder.mTvProductPrice.setVisibility(View.GONE);

        holder.mLlGetIntegral.setVisibility(View.GONE);
        holder.mBtnCancel.setVisibility(View.GONE);
        holder.mBtnCancelRefund.setVisibility(View.GONE);

        holder.mBtnCheck.setVisibility(View.GONE);
        holder.mBtnDelete.setVisibility(View.GONE);
        holder.mBtnNowEvaluate.setVisibility(View.GONE);
        holder.mBtnNowToPay.setVisibility(View.GONE);
        holder.mBtnSelectScheme.setVisibility(View.GONE);
        holder.mTvCancel.setVisibility(View.GONE);
        // Without this, the old timer would keep writing its caption into the row that now shows a
        // different order.
        if (holder.countDownTimer != null) {//复用的holder先停掉上一条订单的倒计时
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        final String payEndTime = item.getPayEndTime();
        String state = item.getBillState();
        // Bill states are compared as strings. TextUtils.equals accepts a null state, which
        // matches no branch.
        if (TextUtils.equals(state, "0")) {
            holder.mBtnCancel.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(state, "1")) {
            holder.mTvProductPriceDesc.setVisibility(View.VISIBLE);
            holder.mTvProductPrice.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(payEndTime)) {//无截止时间
                holder.mTvProductPriceDesc.setText("当前服务方案需要您支付: ");
            } else {
                // A zero result is treated like an unusable deadline and falls back to the fixed
                // caption. A deadline that has already passed gets the same fallback.
                long timestamp = DateUtils.parseTimestamp(payEndTime, "yyyy-MM-dd HH:mm:ss");
                long now = System.currentTimeMillis();
                if (timestamp == 0 || now == 0){
                    holder.mTvProductPriceDesc.setText("当前服务方案需要您支付: ");
                } else if (timestamp > now) {
                    // Any timer already registered for this position is stopped before a new one
                    // replaces it. For example, a deadline 10 minutes ahead gives a 600000 ms
                    // timer that ticks every 1000 ms, so the caption updates once a second until
                    // onFinish.
                    countDownTimer = countDownTimers.get(position);
                    if (countDownTimer != null){
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    countDownTimer = new OrderCountDownTimer(timestamp - now, 1000, holder);
                    countDownTimer.start();
                    countDownTimers.put(position, countDownTimer);
                    // The timer is also kept on the holder, so the next bind of this holder can
                    // cancel it even if that bind is for a different position.
                    holder.countDownTimer = countDownTimer;
                }else {
                    holder.mTvProductPriceDesc.setText("当前服务方案需要您支付: ");
                }
            }
            holder.mTvCancel.setVisibility(View.VISIBLE);
            holder.mBtnNowToPay.setVisibility(View.VISIBLE);
            holder.mBtnSelectScheme.setVisibility(View.VISIBLE);
        } else if(TextUtils.equals(state, "2")) {
            holder.mTvProductPriceDesc.setVisibility(View.VISIBLE);
            holder.mTvProductPrice.setVisibility(View.VISIBLE);
            // The price stays visible with an empty caption here, and likewise in states "3" and
            // "-1".
            holder.mTvProductPriceDesc.setText("");
            holder.mLlGetIntegral.setVisibility(View.VISIBLE);
            holder.mTvGetIntegral.setText(item.getIntegral());
            holder.mBtnNowEvaluate.setVisibility(View.VISIBLE);
        } else if(TextUtils.equals(state, "3")) {
            holder.mTvProductPriceDesc.setVisibility(View.VISIBLE);
            holder.mTvProductPrice.setVisibility(View.VISIBLE);
            holder.mTvProductPriceDesc.setText("");
            holder.mBtnDelete.setVisibility(View.VISIBLE);
        } else if(TextUtils.equals(state, "-1")) {
            holder.mTvProductPriceDesc.setVisibility(View.VISIBLE);
            holder.mTvProductPrice.setVisibility(View.VISIBLE);
            holder.mTvProductPriceDesc.setText("");
            holder.mBtnCancelRefund.setVisibility(View.VISIBLE);
        } else if(TextUtils.equals(state, "-2") || TextUtils.equals(state, "-10")) {
            holder.mTvProductPriceDesc.setVisibility(View.GONE);
            holder.mTvProductPrice.setVisibility(View.GONE);
            holder.mBtnDelete.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals(state, "100")) {
            holder.mTvProductPriceDesc.setVisibility(View.GONE);
            holder.mTvProductPrice.setVisibility(View.GONE);

            holder.mBtnDelete.setVisibility(View.VISIBLE);
            // This runs after bindItemView has set the state name, so state "100" ends up with an
            // empty state label.
            holder.mTvOrderState.setText("");
        }
    }



    /**
     * Stops every tracked timer without removing any map entries. The logged number is a running
     * 1-based count of entries, not the position key.
     */
    public void cancelAllCountDowns() {
        if (countDownTimers != null && countDownTimers.size() > 0){
            int dexIndex = 0;
            for (Map.Entry<Integer, OrderCountDownTimer> entry : countDownTimers.entrySet()) {
                dexIndex++;
                LogUtils.log(TAG,"当前倒计时取消的position" + dexIndex);
                OrderCountDownTimer dx = entry.getValue();
                if (dx != null){
                    dx.cancel();
                }
            }
        }
    }

    /**
     * Stops only the timer recorded for this position. An empty map or a position with no timer
     * does nothing, and the entry stays in the map.
     */
    public void cancelCountDown(int position) {
        if (countDownTimers != null  && countDownTimers.size() > 0){
            OrderCountDownTimer dx = countDownTimers.get(position);
            if (dx != null){
                dx.cancel();
                LogUtils.log(TAG,"当前倒计时取消的position" + position);
            }
        }
    }

    /**
     * Each handler captures the holder, position and item of this bind, and reads the listener
     * field only when clicked. A listener set after binding therefore still receives clicks, and a
     * null listener makes the click do nothing.
     */
    private void setItemClickListeners(final ViewHolder holder, final int position, final DataBean item) {
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rowClickListener != null) {
                    rowClickListener.onRowClick(view, holder, position, item);
                }
            }
        });

        holder.mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick(view, holder, position, item);
                }
            }
        });

        // The text cancel shown in state "1" and the Cancel button of state "0" both report to the
        // same cancel listener.
        holder.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick(view, holder, position, item);
                }
            }
        });

        holder.mBtnNowToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payClickListener != null) {
                    payClickListener.onPayClick(view, holder, position, item);
                }
            }
        });

        holder.mBtnSelectScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectSchemeClickListener != null) {
                    selectSchemeClickListener.onSelectSchemeClick(view, holder, position, item);
                }
            }
        });

        holder.mBtnNowEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (evaluateClickListener != null) {
                    evaluateClickListener.onEvaluateClick(view, holder, position, item);
                }
            }
        });

        holder.mBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkClickListener != null) {
                    checkClickListener.onCheckClick(view, holder, position, item);
                }
            }
        });

        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteClickListener != null) {
                    deleteClickListener.onDeleteClick(view, holder, position, item);
                }
            }
        });

        holder.mBtnCancelRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelRefundClickListener != null) {
                    cancelRefundClickListener.onCancelRefundClick(view, holder, position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Checks for null because dataList is public and could be replaced from outside.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Greys the text with R.color.g and turns off pressing, clicking and focus.
     */
    private void disableButton(Button button) {
        button.setPressed(true);
        button.setEnabled(false);
        button.setClickable(false);
        button.setFocusable(false);
        button.setFocusableInTouchMode(false);
        button.setTextColor(context.getResources().getColor(R.color.g));
    }

    /**
     * Restores only the interactive flags. The text color that disableButton set is left
     * unchanged.
     */
    private void enableButton(Button button) {
        button.setPressed(false);
        button.setEnabled(true);
        button.setClickable(true);
        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
    }

    public void setRowClickListener(OnRowClickListener listener) {
        this.rowClickListener = listener;
    }

    public void setCancelClickListener(OnCancelClickListener listener) {
        this.cancelClickListener = listener;
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.payClickListener = listener;
    }

    public void setSelectSchemeClickListener(OnSelectSchemeClickListener listener) {
        this.selectSchemeClickListener = listener;
    }

    public void setEvaluateClickListener(OnEvaluateClickListener listener) {
        this.evaluateClickListener = listener;
    }

    public void setCheckClickListener(OnCheckClickListener listener) {
        this.checkClickListener = listener;
    }

    public void setDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setCancelRefundClickListener(OnCancelRefundClickListener listener) {
        this.cancelRefundClickListener = listener;
    }

    /**
     * Not static, so every holder keeps a reference to its adapter. Its views are filled in by
     * ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.server_order_list_item_rl)
        RelativeLayout mRl;
        @BindView(R.id.server_order_list_item_tv_orderid)
        TextView mTvOrderCode;
        @BindView(R.id.server_order_list_item_tv_orderstate)
        TextView mTvOrderState;
        @BindView(R.id.include_server_orders_list_item_iv_product_icon)
        ImageView mIvProductIcon;
        @BindView(R.id.include_server_orders_list_item_tv_product_title)
        TextView mTvProductTitle;
        @BindView(R.id.include_server_orders_list_item_tv_product_from)
        TextView mTvProductDesc;
        @BindView(R.id.include_server_orders_new_list_item_tv_product_price_text)
        TextView mTvProductPriceDesc;
        @BindView(R.id.include_server_orders_new_list_item_tv_product_price_num)
        TextView mTvProductPrice;
        @BindView(R.id.server_order_list_item_tv_cancel)
        TextView mTvCancel;
        @BindView(R.id.server_order_list_item_ll_get_integral)
        LinearLayout mLlGetIntegral;
        @BindView(R.id.server_order_list_item_tv_get_integral)
        TextView mTvGetIntegral;
        @BindView(R.id.server_order_list_item_btn_delete)
        Button mBtnDelete;
        @BindView(R.id.server_order_list_item_btn_check)
        Button mBtnCheck;
        @BindView(R.id.server_order_list_item_btn_nowevaluate)
        Button mBtnNowEvaluate;
        @BindView(R.id.server_order_list_item_btn_cancelrefund)
        Button mBtnCancelRefund;
        @BindView(R.id.server_order_list_item_btn_selectscheme)
        Button mBtnSelectScheme;
        @BindView(R.id.server_order_list_item_btn_nowtopay)
        Button mBtnNowToPay;
        @BindView(R.id.server_order_list_item_btn_cancel)
        Button mBtnCancel;
        /**
         * The timer currently writing into this holder's price caption, or null.
         * updateButtonsByState cancels and clears it on every rebind.
         */
        OrderCountDownTimer countDownTimer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each row callback receives the clicked view, the holder, the position captured at bind time
     * and the bound order item.
     */
    public interface OnRowClickListener {
        void onRowClick(View view, ViewHolder holder, int position, DataBean item);
    }

    public interface OnCancelClickListener {
        void onCancelClick(View view, ViewHolder holder, int position,  DataBean item);
    }

    public interface OnPayClickListener {
        void onPayClick(View view, ViewHolder holder, int position,  DataBean item);
    }

    public interface OnSelectSchemeClickListener {
        void onSelectSchemeClick(View view, ViewHolder holder, int position,  DataBean item);
    }

    public interface OnEvaluateClickListener {
        void onEvaluateClick(View view, ViewHolder holder, int position, DataBean item);
    }

    public interface OnCheckClickListener {
        void onCheckClick(View view, ViewHolder holder, int position,  DataBean item);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, ViewHolder holder, int position, DataBean item);
    }

    public interface OnCancelRefundClickListener {
        void onCancelRefundClick(View view, ViewHolder holder, int position,  DataBean item);
    }

    /**
     * Called when any row's countdown reaches its deadline. It carries no position or item.
     */
    public interface OnCountdownFinishListener {
        void onCountdownFinished();
    }

    public void setCountdownFinishListener(OnCountdownFinishListener countdownFinishListener) {
        this.countdownFinishListener = countdownFinishListener;
    }

    /**
     * 自定义倒计时
     */
    private class OrderCountDownTimer extends CountDownTimer {
        /**
         * The timer writes into this holder rather than into a position, which is why a rebind
         * must cancel it.
         */
        private final ViewHolder holder;

        public OrderCountDownTimer(long millisInFuture, long countDownInterval, ViewHolder holder) {
            super(millisInFuture, countDownInterval);
            this.holder = holder;
        }

        @Override
        public void onTick(long l) {
            // DateUtils.formatElapsedSimple turns the remaining milliseconds into the time text
            // that starts the caption.
            String timeFormat = DateUtils.formatElapsedSimple(l);
            String sb = timeFormat + " 内确认方案并支付: ";
            // SpanUtils.colorSpan colors the range from index 4 up to the length of the time text
            // with R.color.c.
            holder.mTvProductPriceDesc.setText(SpanUtils.colorSpan(sb, 4, timeFormat.length(), R.color.c));
            LogUtils.log(TAG, sb + "");
        }

        @Override
        public void onFinish() {
            if (countdownFinishListener != null) {
                countdownFinishListener.onCountdownFinished();
            }
        }

    }

}
