/*
 * Binds hot-list promotion rows in two layouts and keeps their countdowns ticking. convert casts
 * each item and hands it to bindItem, which fills price, image and sold count, wires a tap that
 * opens the promotion's H5 page, and styles the row by its progress state. A row in state 1 or 2
 * with a positive timestamp is registered in countdownHolders under its adapter position. While
 * startCountdown is active, a Timer posts refreshRunnable to the adapter's Handler every 10 ms; it
 * updates each registered holder and, once a timestamp has passed, zeroes it, drops the entry and
 * redraws the list. Recycling removes an entry, and detaching stops the row's CountdownView.
 */
package com.demo.aibici.activity.newservice;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.demo.aibici.R;
import com.demo.aibici.activity.newservice.myadapter.MyMultiItemQuickAdapter;
import com.demo.aibici.activity.newservice.myadapter.MyViewHolder;
import com.demo.aibici.activity.webview.NewActivityUseWebViewActivity;
import com.demo.aibici.model.NewActivityBeanDataModel;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.AppPrefs;
import com.demo.aibici.utils.view.SquareImageView;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewQualityHotAdapter extends MyMultiItemQuickAdapter {
    /**
     * Maps adapter position to the holder whose countdown is still running. bindItem fills it,
     * refreshRunnable reads and prunes it, and onHolderRecycled prunes it. bindItem and
     * refreshRunnable both lock on the map itself while touching it. A later bind at the same
     * position replaces the earlier holder under that key.
     */
    private final SparseArray<MyViewHolder> countdownHolders;
    private RxAppCompatActivity activity;
    private List<NewActivityBeanDataModel.ResultBean> dataList;

    /**
     * Every item must be a ResultBean; any other type fails this cast before bindItem runs.
     */
    @Override
    protected void convert(MyViewHolder helper, Object item) {
        bindItem(helper, (NewActivityBeanDataModel.ResultBean) item);
    }

    /**
     * Routes the framework callback through onHolderDetached, which calls super first and then
     * stops the row's CountdownView.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onHolderDetached((MyViewHolder) holder);
    }

    /**
     * Routes the framework callback through onHolderRecycled, which calls super first and then
     * drops the row's countdown entry.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        onHolderRecycled((MyViewHolder) holder);
    }

    /**
     * Maps view types 1 and 2 to their layouts. bindItem branches on the same two values, so a row
     * of any other type is left unbound.
     */
    public NewQualityHotAdapter(@Nullable List<NewActivityBeanDataModel.ResultBean> data, RxAppCompatActivity activity) {
        super(data);
        addItemType(1, R.layout.quality_viewpager_hot_item);
        addItemType(2, R.layout.quality_viewpager_hot_item_two);
        countdownHolders = new SparseArray<>();
        this.activity = activity;
        this.dataList = data;
    }

    /**
     * Both branches fill the same title, price, image, sold count and tap handler. Type 1 also
     * sets the description and toggles the buy button and two separate sold labels. Type 2 toggles
     * a single sold layout and adds an extra flag to the launch intent.
     */
    protected void bindItem(MyViewHolder helper, NewActivityBeanDataModel.ResultBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.bindItem(item);
                helper.setText2(R.id.service_title, item.getFullName());
                helper.setText2(R.id.price_txt, item.getActivityPrice());
                helper.setText2(R.id.service_desc_txt, item.getShortDesc());
                String thumbUrl = item.getThumbUrl();
                SquareImageView img = helper.getView(R.id.new_service_icon);
                // An empty or null URL skips Picasso and shows the default drawable directly; a
                // failed load falls back to the same drawable.
                if (!TextUtils.isEmpty(thumbUrl)) {
                    Picasso.with(mContext)
                            .load(thumbUrl)
                            .placeholder(R.drawable.new_default)
                            .error(R.drawable.new_default)
                            .into(img);
                } else {
                    img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_default));
                }
                LinearLayout mCountDownLay = helper.getView(R.id.count_down_layout);
                LinearLayout buy_now_lay = helper.getView(R.id.buy_now_btn);
                TextView mMoneySymbolText = helper.getView(R.id.money_symbol_txt);
                TextView mPriceTxt = helper.getView(R.id.price_txt);
                TextView price_decimals_txt = helper.getView(R.id.price_decimals_txt);
                TextView sell_txt = helper.getView(R.id.sell_txt);
                TextView sell_count_txt = helper.getView(R.id.sell_count_txt);
                int buyersCount = item.getBuyersCount();
                LogUtils.Logger.log("获取已经出售的数量-----------" + buyersCount);
                helper.setText2(R.id.sell_count_txt, Integer.toString(buyersCount));
                // Splits the price into an integer part ending in "." and the decimals. For
                // example "12.5" shows "12." and "5", and "30" shows "30." and "00". An empty or
                // null price leaves the value written into price_txt above unchanged.
                if (!TextUtils.isEmpty(item.getActivityPrice())){
                    if(item.getActivityPrice().contains(".")){
                        String[] split = item.getActivityPrice().split("\\.");
                        String s1 = split[0] + ".";
                        helper.setText2(R.id.price_txt,s1);
                        helper.setText2(R.id.price_decimals_txt,split[1]);
                    }else {
                        helper.setText2(R.id.price_txt,item.getActivityPrice()+".");
                        helper.setText2(R.id.price_decimals_txt,"00");
                    }
                }
                CountdownView mCv = helper.getView(R.id.time_count_down_view);
                int progressState = item.getProgressState();
                String beginDateTimeStamp = item.getBeginDateTimeStamp();
                String endDateTimeStamp = item.getEndDateTimeStamp();
                // The tap logs a hot-list event, reads the stored user id and opens the web
                // activity. Its URL is built from the API base, the promotion id and that user id.
                helper.addOnClickListener(R.id.include_new_product_list_item_rl);
                helper.setOnClickListener2(R.id.include_new_product_list_item_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.reportEvent(activity,1,item.getBusinessActivityId(),"RM","001","热门页面列表");
                        String myselfuserid = AppPrefs.getInstance(mContext).getString("myselfuserid");
                        Intent mIntent = new Intent(mContext, NewActivityUseWebViewActivity.class);
                        mIntent.putExtra("title", "");
                        mIntent.putExtra("newserviceid", "");
                        mIntent.putExtra("ACTIVITY_ID", item.getBusinessActivityId());
                        mIntent.putExtra("url", ApiEndpoints.h5ApiBase + "Areas/H5/Activity/index.html?loginType=1&activity=" + item.getBusinessActivityId() + "&userId=" + myselfuserid);
                        activity.startActivity(mIntent);
                    }
                });

                // State 1 is not started, 2 is in progress and 3 is ended. Any other value leaves
                // the views as the layout or a previous bind left them.
                switch (progressState) {
                    case 1://未开始
                        sell_txt.setVisibility(View.GONE);
                        sell_count_txt.setVisibility(View.GONE);
                        mCountDownLay.setBackgroundResource(R.drawable.hot_count_down_start_bg);
                        mMoneySymbolText.setTextColor(activity.getResources().getColor(R.color.hot_list_start_color));
                        mPriceTxt.setTextColor(activity.getResources().getColor(R.color.hot_list_start_color));
                        price_decimals_txt.setTextColor(activity.getResources().getColor(R.color.hot_list_start_color));
                        helper.setText2(R.id.count_down_txt, "后开始");
                        buy_now_lay.setVisibility(View.GONE);
                        // The begin timestamp must parse as a long, or parseLong throws here. A
                        // value of 0 or less means the start has been reached, so the row is not
                        // ticked. refreshRunnable writes exactly that 0 once the time passes.
                        boolean isBegainNoZero = Long.parseLong(beginDateTimeStamp) > 0 ? true : false;
                        if (isBegainNoZero) {
                            synchronized (countdownHolders) {
                                countdownHolders.put(helper.getAdapterPosition(), helper);
                            }
                        }
                        break;
                    case 2://进行中
                        sell_txt.setVisibility(View.VISIBLE);
                        sell_count_txt.setVisibility(View.VISIBLE);
                        mCountDownLay.setBackgroundResource(R.drawable.hot_count_down_end_bg);
                        mMoneySymbolText.setTextColor(activity.getResources().getColor(R.color.a50));
                        mPriceTxt.setTextColor(activity.getResources().getColor(R.color.a50));
                        price_decimals_txt.setTextColor(activity.getResources().getColor(R.color.a50));
                        helper.setText2(R.id.count_down_txt, "后结束");
                        buy_now_lay.setVisibility(View.VISIBLE);
                        // Same rule for the end timestamp: a value that is not positive registers
                        // no countdown.
                        boolean isProcesNoZero = Long.parseLong(endDateTimeStamp) > 0 ? true : false;
                        if (isProcesNoZero) {
                            synchronized (countdownHolders) {
                                countdownHolders.put(helper.getAdapterPosition(), helper);
                            }
                        }
                        break;
                    case 3://已结束
                        sell_txt.setVisibility(View.VISIBLE);
                        sell_count_txt.setVisibility(View.VISIBLE);
                        // The ended state hides the whole countdown block and uses the regular
                        // price colour.
                        mCountDownLay.setVisibility(View.GONE);
                        mMoneySymbolText.setTextColor(activity.getResources().getColor(R.color.a50));
                        mPriceTxt.setTextColor(activity.getResources().getColor(R.color.a50));
                        price_decimals_txt.setTextColor(activity.getResources().getColor(R.color.a50));
                        break;
                }
                break;
            // Type 2 follows the same steps as type 1, but it has one sold layout instead of
            // separate labels and has no buy button.
            case 2:
                helper.bindItem(item);
                helper.setText2(R.id.service_title, item.getFullName());
                LogUtils.Logger.log("热门价格--------" + item.getActivityPrice());
                if (!TextUtils.isEmpty(item.getActivityPrice())){
                    if(item.getActivityPrice().contains(".")){
                        String[] split = item.getActivityPrice().split("\\.");
                        String s1 = split[0] + ".";
                        helper.setText2(R.id.price_txt,s1);
                        helper.setText2(R.id.price_decimals_txt,split[1]);
                    }else {
                        helper.setText2(R.id.price_txt,item.getActivityPrice()+".");
                        helper.setText2(R.id.price_decimals_txt,"00");
                    }
                }
                LinearLayout already_sell_lay = helper.getView(R.id.alerady_sell_lay);
                String thumbUrl1 = item.getThumbUrl();
                SquareImageView img1 = helper.getView(R.id.new_service_icon);
                if (!TextUtils.isEmpty(thumbUrl1)) {
                    Picasso.with(mContext)
                            .load(thumbUrl1)
                            .placeholder(R.drawable.new_default)
                            .error(R.drawable.new_default)
                            .into(img1);
                } else {
                    img1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_default));
                }
                LinearLayout mCountDownLay1 = helper.getView(R.id.count_down_layout);
                TextView mMoneySymbolText1 = helper.getView(R.id.money_symbol_txt);
                TextView mPriceTxt1 = helper.getView(R.id.price_txt);
                // Reuses the local declared in the type 1 case. Java switch cases share one scope,
                // so the variable is visible here, but it has to be assigned before use.
                price_decimals_txt = helper.getView(R.id.price_decimals_txt);
                int buyersCount1 = item.getBuyersCount();
                LogUtils.Logger.log("获取已经出售的数量-----------" + buyersCount1);
                helper.setText2(R.id.sell_count_txt, Integer.toString(buyersCount1));
                CountdownView mCv1 = helper.getView(R.id.time_count_down_view);
                int progressState1 = item.getProgressState();
                String beginDateTimeStamp1 = item.getBeginDateTimeStamp();
                String endDateTimeStamp1 = item.getEndDateTimeStamp();
                helper.addOnClickListener(R.id.include_new_product_list_item_rl);
                helper.setOnClickListener2(R.id.include_new_product_list_item_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.reportEvent(activity,1,item.getBusinessActivityId(),"RM","001","热门页面列表");
                        String myselfuserid = AppPrefs.getInstance(mContext).getString("myselfuserid");
                        Intent mIntent = new Intent(mContext, NewActivityUseWebViewActivity.class);
                        mIntent.putExtra("title", "");
                        mIntent.putExtra("newserviceid", "");
                        // Unlike the type 1 tap, this launch adds the isendmsgflagkenwkey extra
                        // set to "1".
                        mIntent.putExtra("isendmsgflagkenwkey","1");
                        mIntent.putExtra("ACTIVITY_ID", item.getBusinessActivityId());
                        mIntent.putExtra("url", ApiEndpoints.h5ApiBase + "Areas/H5/Activity/index.html?loginType=1&activity=" + item.getBusinessActivityId() + "&userId=" + myselfuserid);
                        activity.startActivity(mIntent);
                    }
                });
                switch (progressState1) {
                    case 1://未开始
                        // Before the start, the sold-count layout is hidden and the start colours
                        // are applied.
                        already_sell_lay.setVisibility(View.GONE);
                        mCountDownLay1.setBackgroundResource(R.drawable.hot_count_down_start_bg);
                        mMoneySymbolText1.setTextColor(activity.getResources().getColor(R.color.hot_list_start_color));
                        mPriceTxt1.setTextColor(activity.getResources().getColor(R.color.hot_list_start_color));
                        price_decimals_txt.setTextColor(activity.getResources().getColor(R.color.hot_list_start_color));
                        helper.setText2(R.id.count_down_txt, "后开始");
                        // Same parse and positive-timestamp rule as in type 1 decides whether the
                        // row ticks.
                        boolean isBegainNoZero1 = Long.parseLong(beginDateTimeStamp1) > 0 ? true : false;
                        if (isBegainNoZero1) {
                            synchronized (countdownHolders) {
                                countdownHolders.put(helper.getAdapterPosition(), helper);
                            }
                        }
                        break;
                    case 2://进行中
                        already_sell_lay.setVisibility(View.VISIBLE);
                        mCountDownLay1.setBackgroundResource(R.drawable.hot_count_down_end_bg);
                        mMoneySymbolText1.setTextColor(activity.getResources().getColor(R.color.a50));
                        mPriceTxt1.setTextColor(activity.getResources().getColor(R.color.a50));
                        price_decimals_txt.setTextColor(activity.getResources().getColor(R.color.a50));
                        helper.setText2(R.id.count_down_txt, "后结束");
                        boolean isProcesNoZero1 = Long.parseLong(endDateTimeStamp1) > 0 ? true : false;
                        if (isProcesNoZero1) {
                            synchronized (countdownHolders) {
                                countdownHolders.put(helper.getAdapterPosition(), helper);
                            }
                        }
                        break;
                    case 3://已结束
                        already_sell_lay.setVisibility(View.VISIBLE);
                        mCountDownLay1.setVisibility(View.GONE);
                        mMoneySymbolText1.setTextColor(activity.getResources().getColor(R.color.a50));
                        mPriceTxt1.setTextColor(activity.getResources().getColor(R.color.a50));
                        price_decimals_txt.setTextColor(activity.getResources().getColor(R.color.a50));
                        break;
                }
                break;
        }
    }

    /**
     * Binds to the looper of the thread that builds the adapter. refreshRunnable touches views and
     * calls notifyDataSetChanged, so that has to be the UI thread.
     */
    private final Handler uiHandler = new Handler();
    /**
     * True while no timer is scheduled. It keeps startCountdown from stacking a second timer.
     */
    private boolean timerIdle = true;
    private Timer refreshTimer;

    /**
     * Starts ticking at once and repeats every 10 ms. A call while already running is ignored, so
     * stopCountdown must run first to restart.
     */
    public void startCountdown() {
        if (timerIdle) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            timerIdle = false;
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer thread only posts; all view and map work happens in
                    // refreshRunnable on the handler's thread.
                    uiHandler.post(refreshRunnable);
                }
            }, 0, 10);
        }
    }

    /**
     * Cancels the timer and removes any tick already posted but not yet run. Clearing timerIdle
     * lets the next startCountdown schedule a fresh timer.
     */
    public void stopCountdown() {
        // the timer is no longer active
        timerIdle = true;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        uiHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * Each tick reads the clock once and compares it with the epoch-millisecond timestamps of
     * every registered row. Before the deadline, the holder redraws its countdown from the current
     * time. After the deadline, the timestamp is set to "0", the entry is removed and the whole
     * list is rebound.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns without locking when no row is registered.
            if (countdownHolders.size() == 0) {
                return;
            }
            synchronized (countdownHolders) {
                long currentTime = System.currentTimeMillis();
                for (int i = 0; i < countdownHolders.size(); i++) {
                    int key = countdownHolders.keyAt(i);
                    MyViewHolder holder = countdownHolders.get(key);
                    // The item comes back from the holder, not from dataList, so the state and
                    // timestamps are those of whatever the holder currently shows.
                    NewActivityBeanDataModel.ResultBean item = (NewActivityBeanDataModel.ResultBean) holder.getItem();
                    String beginDateTimeStamp = item.getBeginDateTimeStamp();
                    String endDateTimeStamp = item.getEndDateTimeStamp();
                    int progressState = item.getProgressState();
                    // Only states 1 and 2 tick; an entry in any other state stays in the map
                    // untouched.
                    switch (progressState) {
                        case 1://后开始
                            long begainTime = Long.parseLong(beginDateTimeStamp);
                            if (currentTime >= begainTime) {
                                // Zeroing makes the next bind see a non-positive timestamp, so the
                                // rebound row is not registered again. For example, begin 1000 and
                                // current time 1005 zeroes it, drops the entry and rebinds every
                                // row.
                                item.setBeginDateTimeStamp(Integer.toString(0));
                                countdownHolders.remove(key);
                                notifyDataSetChanged();
                            } else {
                                holder.updateCountDown(currentTime);
                            }
                            break;
                        case 2://后结束
                            long endTime = Long.parseLong(endDateTimeStamp);
                            if (currentTime >= endTime) {
                                // Same as the start case: the zeroed end time keeps the rebind
                                // from registering the row again.
                                item.setEndDateTimeStamp(Integer.toString(0));
                                countdownHolders.remove(key);
                                notifyDataSetChanged();
                            } else {
                                holder.updateCountDown(currentTime);
                            }
                            break;
                    }
                }
            }
        }


    };

    /**
     * call this on {@link RecyclerView.Adapter#onViewRecycled(RecyclerView.ViewHolder)}
     *
     * @param holder {@link RecyclerView.Adapter#onViewRecycled(RecyclerView.ViewHolder)}
     */
    public void onHolderRecycled(MyViewHolder holder) {
        // Removes the entry only when the state and timestamp match what bindItem registers. The
        // key used is the holder's adapter position at recycle time.
        super.onViewRecycled(holder);
        NewActivityBeanDataModel.ResultBean item = (NewActivityBeanDataModel.ResultBean) holder.getItem();
        int progressState = item.getProgressState();
        switch (progressState) {
            case 1://后开始
                boolean isBeginNoZero = item != null && Long.parseLong(item.getBeginDateTimeStamp()) > 0;
                if (isBeginNoZero) {
                    countdownHolders.remove(holder.getAdapterPosition());
                }
                break;
            case 2://后结束
                boolean isProcessNoZero = item != null && Long.parseLong(item.getEndDateTimeStamp()) > 0;
                if (isProcessNoZero) {
                    countdownHolders.remove(holder.getAdapterPosition());
                }
                break;
        }
    }

    public void onHolderDetached(MyViewHolder holder) {
        // Stops the CountdownView's own ticking when the row leaves the window. The map entry
        // stays until the holder is recycled.
        super.onViewDetachedFromWindow(holder);
        CountdownView mCv = holder.getView(R.id.time_count_down_view);
        mCv.stop();
    }
}
