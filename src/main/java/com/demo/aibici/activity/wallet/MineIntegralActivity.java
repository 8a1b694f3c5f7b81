/*
 * Shows the user's points balance and a paged list of point records, filtered by all, income or
 * expenditure. onCreate calls initView to find the views and create the loading dialog, and
 * initData to attach the listeners. loadData then shows the passed totalPoint and creates and
 * attaches the adapter, and refreshUi requests page 1. Choosing a new filter, or pulling to
 * refresh, resets page to 1 and reloads both the balance from the wallet endpoint and the list,
 * while load-more fetches the next page as long as hasMore is true. The title bar's right button
 * fetches the points-rule URL and opens it in MyWebViewActivity.
 */
package com.demo.aibici.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.adapter.MineIntegralListNewAdapter;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.MyIntegralAndBillsModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.example.refreshview.CustomRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分
 */
public class MineIntegralActivity extends MyBaseActivity {
    private TextView usableIntegralView;
    private RadioGroup typeGroup;
    private RadioButton allRadio,incomeRadio,expenditureRadio,indateRadio;
    private CustomRefreshView refreshView;

    private MineIntegralListNewAdapter integralAdapter;
    private View emptyView;
    /**
     * Set from each list response. It starts false, and load-more does nothing while it is false.
     */
    private boolean hasMore;
    private int tabIndex = 0;
    private HttpUtils httpUtils = null;
    private String keyword = "";

    private WaitingDialog loadingPopup = null;//遮罩对话框
    /**
     * Rows sent in each list request. The short-first-page test uses the literal 10, which equals
     * this value.
     */
    private int pageSize = 10;
    /**
     * Page to request next. The list callback reads this field when the response arrives, not the
     * value that was sent.
     */
    private int page = 1;
    private boolean unusedFlag = false;
    private int integralType = 0;//0--全部:1--收入:2--支出:
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_integral);
        setupToolbar();
        initView();
        // initData attaches a checked-change listener that uses integralAdapter. That adapter is
        // created in loadData, right before allRadio.setChecked(true) fires the listener, so this
        // order must hold.
        initData();
        loadData();
        initListener();
        refreshUi();
    }
    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {
                //积分规则
                openIntegralRule();
            }
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onOtherClick() {

            }
        });
        usableIntegralView= (TextView) findViewById(R.id.activity_mine_integral_usable_integral);
        typeGroup = (RadioGroup) findViewById(R.id.activity_mine_integral_rg_style);
        allRadio = (RadioButton) findViewById(R.id.activity_mine_integral_rb_all);
        incomeRadio = (RadioButton) findViewById(R.id.activity_mine_integral_rb_income);
        expenditureRadio = (RadioButton) findViewById(R.id.activity_mine_integral_rb_expenditure);
        indateRadio = (RadioButton) findViewById(R.id.activity_mine_integral_rb_indate);
        refreshView= (CustomRefreshView) findViewById(R.id.activity_mine_integral_refresh);
        emptyView = LayoutInflater.from(appContext).inflate(R.layout.include_public_null_data_view, null);
        // The dialog is created once and shared by the list and balance requests.
        if(loadingPopup==null){
            loadingPopup = WaitingDialog.create(activity,true,null);
        }
    }

    @Override
    protected void initData() {
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only redraws the current rows. Reloads are started by the click listeners below.
                integralAdapter.notifyDataSetChanged();
            }
        });
        // Each filter button reloads only when integralType actually changes. A new filter sets
        // page to 1 so the loader replaces the rows instead of appending, and the balance is
        // fetched again too.
        allRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换列表数据
                if(integralType!=0){
                    integralType = 0;
                    page = 1;
                    loadUsableIntegral();
                    loadIntegralList();
                }
            }
        });
        incomeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(integralType!=1){
                    integralType = 1;
                    page = 1;
                    loadUsableIntegral();
                    loadIntegralList();
                }
            }
        });
        expenditureRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(integralType!=2){
                    integralType = 2;
                    page = 1;
                    loadUsableIntegral();
                    loadIntegralList();
                }
            }
        });
        indateRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //设置刷新监听
        refreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                page = 1;
                // Refresh fetches the balance again alongside page 1. complete() runs at once, and
                // the list callback calls it again.
                loadUsableIntegral();
                loadIntegralList();
                refreshView.complete();
            }
            @Override
            public void onLoadMore() {
                //上拉加载
                if(hasMore){
                    // The next page is requested with the current integralType. The indicator is
                    // closed after a delay of 500, on the UI thread, even if the response has not
                    // arrived.
                    page ++;
                    loadIntegralList();
                    ThreadPool.scheduleDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshView.complete();
                                }
                            });
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        listener.titleText.setText("我的积分");
        // Shows the right-hand title text that leads to the points rules through onRightClick.
        listener.rightText.setVisibility(View.VISIBLE);
        listener.rightText.setText(R.string.integration_rule);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // The passed totalPoint fills the balance until a wallet request overwrites it. Without
        // the extra, the view keeps its layout text.
        if (intent!=null&&intent.hasExtra("totalPoint")){
            usableIntegralView.setText(intent.getIntExtra("totalPoint",0)+"");
        }
        // The adapter must exist before allRadio.setChecked(true), which fires the group's
        // listener that calls notifyDataSetChanged on it.
        integralAdapter = new MineIntegralListNewAdapter(appContext);
        // 默认全部被选中
        allRadio.setChecked(true);
        refreshView.setAdapter(integralAdapter);
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void refreshUi() {
       // Initial load: page 1 with integralType 0 (all). The balance is not fetched again here.
       loadIntegralList();
    }

    private void openIntegralRule() {
        // No dialog is passed to the transformer or the subscriber. The response's Info string
        // becomes the page url; a missing or empty Info opens nothing, and malformed JSON is only
        // printed.
        apiManager.getPointRuleUrl().compose(RxTransformers.<String>requestTransformer(activity,null))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.log(deviceId,"请求获取积分规则URL信息成功："+s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            if(jsonObject!=null&&jsonObject.has("Info")){
                                String thingHtml = jsonObject.getString("Info");
                                if(!TextUtils.isEmpty(thingHtml)){
                                    Intent intent = new Intent(appContext, MyWebViewActivity.class);
                                    intent.putExtra("url",thingHtml);
                                    intent.putExtra("title",getResources().getString(R.string.integration_rule));
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
      获取积分列表
     */
    private void loadIntegralList() {
        // Builds the request body by hand with unquoted keys. For example, page 2 under the income
        // filter gives {page:2,rows:10,type:2,IntegralType:1}. The type value is always 2.
        StringBuilder params = new StringBuilder("{page:").append(page)
                .append(",rows:").append(pageSize).append(",type:")
                .append(2).append(",IntegralType:")
                .append(integralType).append("}");
        apiManager.getWalletLogList(params.toString())
                .compose(RxTransformers.<String>requestTransformer(activity,loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.log(deviceId,"请求积分获失列表数据成功："+s);
                        refreshView.complete();
                        // Page 1 clears the existing rows first, so a refresh whose response has
                        // no records leaves the list empty before the placeholder is shown.
                        if(page==1){
                            integralAdapter.dataList.clear();
                        }
                        MyIntegralAndBillsModel myBillsModel = GsonUtils.fromJson(s, MyIntegralAndBillsModel.class);
                        if (myBillsModel != null) {
                            // dataFlag stays true unless a non-empty list is found under
                            // Data.Data.Data. Every other response shape is routed to the empty
                            // handling below.
                            boolean dataFlag = true;
                            MyIntegralAndBillsModel.DataBeanXX dataBeanXX = myBillsModel.getData();
                            if(dataBeanXX!=null){
                                MyIntegralAndBillsModel.DataBeanXX.DataBeanX dataBeanX = dataBeanXX.getData();
                                if(dataBeanX!=null){
                                    List<MyIntegralAndBillsModel.DataBeanXX.DataBeanX.DataBean> dataBeanList = dataBeanX.getData();
                                    // Same has-more rule as the balance screens: only a first page
                                    // under 10 rows stops paging here. A later page stops paging
                                    // only when it comes back empty.
                                    if(dataBeanList!=null&&dataBeanList.size()>0){
                                        //在第一页,可能不够10个
                                        if(page == 1&&dataBeanList.size()<10){
                                            refreshView.onNoMore();
                                            hasMore = false;
                                        }else{
                                            hasMore = true;
                                        }
                                        integralAdapter.dataList.addAll(dataBeanList);
                                        integralAdapter.notifyDataSetChanged();
                                        dataFlag = false;
                                    }
                                }
                            }
                            if(dataFlag){
                                 // An empty first page shows the placeholder. An empty later page
                                 // turns hasMore off and calls onNoMore.
                                 if(page==1){
                                    refreshView.setCreateView(emptyView);
                                }else{
                                    hasMore = false;
                                    refreshView.onNoMore();
                                }
                            }
                        }else{
                            // A null model is treated like an empty result.
                            if(page==1){
                                refreshView.setCreateView(emptyView);
                            }else{
                                hasMore = false;
                                refreshView.onNoMore();
                            }
                        }
                    }
                });
    }

    /*
      获取我的可用积分
     */
    private void loadUsableIntegral() {
        // Reads Data.Point as an int into the balance view. If either key is missing the view is
        // left as it is, and a JSON error is only printed.
        apiManager.getUserWallet().compose(RxTransformers.<String>requestTransformer(activity,loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.log(deviceId,"请求我的余额和积分成功："+s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            if(jsonObject.has("Data")){
                                JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                                if(jsonObject1.has("Point")){
                                    usableIntegralView.setText(jsonObject1.getInt("Point")+"");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
