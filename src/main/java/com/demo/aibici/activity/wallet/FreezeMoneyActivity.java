/*
 * Shows either the frozen balance or the usable balance, chosen by the "flag" extra, together with
 * a paged list of the matching records. onCreate formats the passed amount. loadData then creates
 * the one adapter for the chosen mode and requests page 1. initView hands that adapter to the
 * pull-to-refresh list and wires refresh and load-more. Both list loaders share the page counter
 * and pageSize: they clear the adapter when page 1 arrives, append later pages, and set the mode's
 * has-more flag, which gates further load-more requests. Any flag other than 1 or 2 leaves the
 * amount, the adapter and the list unset.
 */
package com.demo.aibici.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.adapter.FreezeListAdapter;
import com.demo.aibici.adapter.UseableListAdapter;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.FreezeModel;
import com.demo.aibici.model.UseableMoneyModel;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.thread.ThreadPool;
import com.example.refreshview.CustomRefreshView;

import java.util.List;

/**
 * 冻结金额和可用金额
 */
public class FreezeMoneyActivity extends MyBaseActivity {

    /**
     * The fields below are filled by ButterKnife.bind in onCreate through
     * FreezeMoneyActivity_ViewBinding, which assigns them directly, so they must not be private.
     */
    @BindView(R.id.activity_freeze_money_title_id)
    TextView activityFreezeMoneyTitleId;
    @BindView(R.id.activity_freeze_money_txt_id)
    TextView activityFreezeMoneyTxtId;
    @BindView(R.id.activity_freeze_money_list_pull_refresh)
    CustomRefreshView activityFreezeMoneyListPullRefresh;
    @BindView(R.id.activity_freeze_money)
    LinearLayout activityFreezeMoney;
    @BindView(R.id.include_title_item_btn_left)
    Button includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;

    private int mode;//从前页面传递过来的模式 1--冻结金额 2--可用金额

    /**
     * Page to request next, starting at 1. Refresh resets it to 1 and load-more increments it
     * before requesting. It is shared by both modes because a screen only ever runs one mode.
     */
    private int page = 1;
    /**
     * Rows asked for per request. The loaders' short-first-page test uses the literal 10, which
     * equals this value.
     */
    private int pageSize = 10;
    /**
     * Set by loadFreezeList from each response. It starts false, and onLoadMore does nothing in
     * mode 1 while it is false, so load-more stays inert until a response sets it true.
     */
    private boolean hasMoreFreeze;
    /**
     * Same role as hasMoreFreeze for mode 2, set by loadUseableList.
     */
    private boolean hasMoreUseable;
    /**
     * Placeholder inflated in initView and shown through setCreateView when page 1 comes back with
     * no records.
     */
    private View emptyView;
    private FreezeListAdapter freezeAdapter;
    private UseableListAdapter useableAdapter;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freeze_money);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing flag yields 0, which matches neither branch below, so the title and amount
        // keep their layout text.
        mode = intent.getIntExtra("flag",0);
        //冻结金额
        if (mode==1){
            activityFreezeMoneyTitleId.setText("冻结余额(元)");
            double frozenmoney = intent.getDoubleExtra("frozenmoney", 0);
            // Rounds the passed amount to two places with DecimalMath.setScale, then converts it
            // with String.valueOf. A missing extra displays as the rounded form of 0.
            String moneyStr = String.valueOf(DecimalMath.setScale(frozenmoney, 2));
            activityFreezeMoneyTxtId.setText(moneyStr);
        }else if (mode==2){//可用金额
            activityFreezeMoneyTitleId.setText("可用余额(元)");
            double usablemoney = intent.getDoubleExtra("usablemoney", 0);
            String moneyStr = String.valueOf(DecimalMath.setScale(usablemoney, 2));
            activityFreezeMoneyTxtId.setText(moneyStr);
        }
        // loadData must run before initView, because it creates the adapter that initView passes
        // to setAdapter. Reversing them would hand the list a null adapter.
        loadData();
        initView();
        initListener();
        setupToolbar();
        refreshUi();
        initData();
    }
    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                // Drops the adapter references before closing the screen.
                if(freezeAdapter!=null){
                    freezeAdapter = null;
                }
                if(useableAdapter!=null){
                    useableAdapter = null;
                }
                finish();
            }
            @Override
            public void onRightClick() {
            }
            @Override
            public void onOtherClick() {
            }
        });
        // Inflated with no parent. It is only attached later, when a loader passes it to
        // setCreateView.
        emptyView = LayoutInflater.from(appContext).inflate(R.layout.include_public_null_data_view, null);
        if(mode==1){
            activityFreezeMoneyListPullRefresh.setAdapter(freezeAdapter);
        }else if(mode==2){
            activityFreezeMoneyListPullRefresh.setAdapter(useableAdapter);
        }
        activityFreezeMoneyListPullRefresh.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                //冻结
                if(mode==1){
                    // Refresh restarts at page 1 so the loader clears the adapter before adding
                    // results. complete() runs at once, and the loader calls it again when the
                    // response arrives.
                    page = 1;
                    loadFreezeList(page, pageSize);
                    activityFreezeMoneyListPullRefresh.complete();
                }else if(mode==2){
                    page = 1;
                    //可用
                    loadUseableList(page,pageSize);
                    activityFreezeMoneyListPullRefresh.complete();
                }
            }

            @Override
            public void onLoadMore() {
                //冻结
                if(mode==1){
                    // Asks for the next page only while the last response left hasMoreFreeze true.
                    // The indicator is closed after a delay of 500 through ThreadPool, posted back
                    // with runOnUiThread so the view is touched on the UI thread, whether or not
                    // the response has arrived yet.
                    if(hasMoreFreeze){
                        page ++;
                        loadFreezeList(page,pageSize);
                        ThreadPool.scheduleDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activityFreezeMoneyListPullRefresh.complete();
                                    }
                                });
                            }
                        }, 500);
                    }
                }else if(mode==2){
                    //可用
                    if(hasMoreUseable){
                        // Mirrors the mode 1 branch, using hasMoreUseable and loadUseableList.
                        page++;
                        loadUseableList(page,pageSize);
                        ThreadPool.scheduleDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activityFreezeMoneyListPullRefresh.complete();
                                    }
                                });
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Sets the title bar text. This runs after initView, which registers the title bar holder
        // through setListener.
        listener.titleText.setText(R.string.remaining);
    }

    @Override
    protected void loadData() {
        // Creates only the adapter for the current mode, so the other adapter stays null for the
        // life of the screen. The first request always uses page 1 here.
        if (mode==1){
            freezeAdapter = new FreezeListAdapter(activity);
            //冻结
            loadFreezeList(page,pageSize);
        }else if(mode==2){
            useableAdapter = new UseableListAdapter(activity);
            //可用
            loadUseableList(page,pageSize);
        }
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void refreshUi() {

    }


    /*
    可用余额
     */
    private void loadUseableList(final int page, final int pageSize) {
        // Requests one page of usable-balance records. The page and pageSize parameters shadow the
        // fields, so the callback tests the page this request was made for, not the field's later
        // value.
        apiManager.getBalanceInfo(page,pageSize)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String s) {
                        // Page 1 clears the existing rows before the body is parsed. A refresh
                        // that returns an empty body or no model therefore leaves the adapter's
                        // data empty.
                        activityFreezeMoneyListPullRefresh.complete();
                        if(page==1){
                            useableAdapter.dataList.clear();
                        }
                        // An empty body skips everything after the page-1 clear: no notify, no
                        // placeholder and no flag change.
                        if(!TextUtils.isEmpty(s)){
                            UseableMoneyModel useableMoneyModel = GsonUtils.fromJson(s, UseableMoneyModel.class);
                            if(useableMoneyModel!=null){
                                List<UseableMoneyModel.DataBean> detailBeanList = useableMoneyModel.getData();
                                // Only a first page shorter than 10 ends paging at this point, and
                                // on later pages any non-empty result sets the flag true. For
                                // example, pages of 10, 10 and 4 keep hasMoreUseable true; the
                                // fourth request returns nothing, which sets it false and calls
                                // onNoMore.
                                if(detailBeanList!=null&&detailBeanList.size()>0){
                                    //在第一页,可能不够10个
                                    if(page == 1&&detailBeanList.size()<10){
                                        activityFreezeMoneyListPullRefresh.onNoMore();
                                        hasMoreUseable = false;
                                    }else{
                                        hasMoreUseable = true;
                                    }
                                    useableAdapter.dataList.addAll(detailBeanList);
                                    useableAdapter.notifyDataSetChanged();
                                }else{
                                    //没有数据
                                    if(page==1){
                                        // An empty first page swaps in the placeholder instead of
                                        // calling onNoMore, and the has-more flag keeps its
                                        // previous value.
                                        activityFreezeMoneyListPullRefresh.setCreateView(emptyView);
                                    }else{
                                        hasMoreUseable = false;
                                        activityFreezeMoneyListPullRefresh.onNoMore();
                                    }
                                }
                            }else{
                                //没有数据
                                if(page==1){
                                    // A null model is handled exactly like an empty list: the
                                    // placeholder on page 1, the end of paging otherwise.
                                    activityFreezeMoneyListPullRefresh.setCreateView(emptyView);
                                }else{
                                    hasMoreUseable = false;
                                    activityFreezeMoneyListPullRefresh.onNoMore();
                                }
                            }
                        }
                    }
                });
    }

    /*
    冻结
     */
    private void loadFreezeList(int page,int rows) {
        // Same flow as loadUseableList, but for frozen-balance records, using getFreezeInfo,
        // freezeAdapter and hasMoreFreeze. The second parameter is the row count, and the callback
        // captures both parameters rather than the fields.
        apiManager.getFreezeInfo(page,rows)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String s) {
                        // Logs the raw response before any parsing.
                        LogUtils.log(deviceId,"冻结数据-----"+s);
                        activityFreezeMoneyListPullRefresh.complete();
                        if(page==1){
                            freezeAdapter.dataList.clear();
                        }
                        if(!TextUtils.isEmpty(s)){
                            FreezeModel freezeModel = GsonUtils.fromJson(s, FreezeModel.class);
                            if(freezeModel!=null){
                                List<FreezeModel.DataBean> detailBeanList = freezeModel.getData();
                                // The has-more rule matches the usable list: only a first page
                                // under 10 rows stops paging here. A later page stops it only when
                                // it comes back empty.
                                if(detailBeanList!=null&&detailBeanList.size()>0){
                                    //在第一页,可能不够10个
                                    if(page == 1&&detailBeanList.size()<10){
                                        activityFreezeMoneyListPullRefresh.onNoMore();
                                        hasMoreFreeze = false;
                                    }else{
                                        hasMoreFreeze = true;
                                    }
                                    freezeAdapter.dataList.addAll(detailBeanList);
                                    freezeAdapter.notifyDataSetChanged();
                                }else{
                                    //没有数据
                                    if(page==1){
                                        // An empty first page shows the placeholder. Empty later
                                        // pages stop load-more through the flag and onNoMore.
                                        activityFreezeMoneyListPullRefresh.setCreateView(emptyView);
                                    }else{
                                        hasMoreFreeze = false;
                                        activityFreezeMoneyListPullRefresh.onNoMore();
                                    }
                                }
                            }else{
                                //没有数据
                                if(page==1){
                                    activityFreezeMoneyListPullRefresh.setCreateView(emptyView);
                                }else{
                                    hasMoreFreeze = false;
                                    activityFreezeMoneyListPullRefresh.onNoMore();
                                }
                            }
                        }
                    }
                });
    }
}
