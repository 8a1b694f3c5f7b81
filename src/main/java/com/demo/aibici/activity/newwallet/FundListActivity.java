/*
 * Shows wallet transaction records, filtered by a time period picked from a dropdown, and opens a
 * matching screen when a row is tapped. Each onResume asks the presenter for the period list;
 * showWalletDateList then selects the first period, requests page 1 and rebuilds the dropdown,
 * whose item clicks pick another period and request page 1. Pull-to-refresh and load-more also
 * call getWalletList, and each reply lands in showWalletList. pageIndex, loadMode and selectedTime
 * must be set before each request, since the reply handler reads loadMode to choose between
 * replacing and appending rows.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.activity.keepserviceabout.KeepHouseOrderServiceDetailActivity;
import com.demo.aibici.activity.newactivityorderdetail.NewIsActivityOrderDetailAboutActivity;
import com.demo.aibici.activity.newmypersoncenter.NewOpenVipCardActivity;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.activity.newserviceandpointorderdetail.NewServiceOrderDetailActivity;
import com.demo.aibici.activity.webview.NewActivityUseWebViewActivity;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.adapter.FundListAdapter;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.WalletDateListModel;
import com.demo.aibici.model.WalletListModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.AppPrefs;
import com.demo.aibici.utils.LogUtils;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.List;

import org.litepal.LitePal;

public class FundListActivity extends NewMyBaseMvpActivity<WalletListPresenter> implements WalletListContract.View2 , DropdownColumnView.ViewHideorShowListener {
    @BindView(R.id.swipe_lay)
    SwipeRefreshLayout swipe;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.fenge_content)
    View fengeview;
    @fj.dropdownmenu.lib.inject.DropdownView(id = R.id.time_view)
    @BindView(R.id.time_view)
    DropdownColumnView timeView;
    @BindView(R.id.time_dropdownbtn)
    DropdownButton timeDropdownbtn;
    @BindView(R.id.no_fund_lay)
    RelativeLayout noData;

    /**
     * One-based page number sent with each list request. onRefreshData and resetPaging set it back
     * to 1, and onLoadMore raises it by one before asking, so after page 1 the next load-more
     * requests page 2.
     */
    private int pageIndex = 1;
    /**
     * 1 makes showWalletList replace the adapter's rows and show the empty layout when there are
     * none; 2 makes it append. It describes the request in flight, so it is set just before each
     * getWalletList call.
     */
    private int loadMode = 1;
    /**
     * Rows of the latest reply. It is still null when handed to the adapter at setup, so the list
     * starts empty until showWalletList calls setNewData.
     */
    private List<WalletListModel.ResultBean> resultList;
    private FundListAdapter adapter15;
    /**
     * itemValue of the chosen period, sent with every list request; it stays null until a
     * non-empty period list arrives.
     */
    private String selectedTime;
    @Override
    protected void initData() {
        // Turns full-screen on, then on devices with a navigation bar turns it off again and
        // paints that bar black.
        immersionBar.fullScreen(true).init();
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) { // 沉浸式状态栏
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        // Only the left button acts: it closes this screen.
        setTitleBar(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
              finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        listener.titleText.setText("资金明细");
        listener.rightText.setVisibility(View.GONE);
        // This activity receives the dropdown's state in onViewHideOrShow, which switches pull-to-refresh on
        // or off.
        timeView.setViewHideorShowListener(this);
        fj.dropdownmenu.lib.utils.DropdownUtils.init(this,fengeview);
        fj.dropdownmenu.lib.inject.DropdownInjector.inject(this, fengeview);
        // Tapping the divider turns pull-to-refresh back on, since onViewHideOrShow may have turned it off
        // while the dropdown was showing.
        fengeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipe.setEnabled(true);
                fj.dropdownmenu.lib.utils.DropdownUtils.hide();
            }
        });
        timeDropdownbtn.setText("时间");
        setRecyclerViewWithRefresh(listView, swipe, 1, 4);
        adapter15 = new FundListAdapter(R.layout.fund_list_item, resultList,this);
        setAdapterWithLoadMore(adapter15);
        // Reads the tapped row's config code, isActivity flag and tradeValue and hands them to
        // handleItemAction. The row comes from the adapter's live data, so rows from appended
        // pages are covered too.
        adapter15.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int code = adapter15.getData().get(position).getConfig().getCode();
                int isActivity = adapter15.getData().get(position).getConfig().getIsActivity();
                String tradeValue = adapter15.getData().get(position).getConfig().getTradeValue();
                handleItemAction(code,tradeValue,position,isActivity);
            }
        });

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * Pull-to-refresh hook: goes back to page 1 in replace mode and hides the spinner right away
     * rather than on the reply. Unlike resetPaging it keeps resultList, which the reply overwrites
     * anyway.
     */
    @Override
    protected void onRefreshData() {
        swipe.setEnabled(true);
        pageIndex = 1;
        loadMode = 1;
        swipe.setRefreshing(false);
        presenter.getWalletList(apiUtil, this, loadingPop, pageIndex,selectedTime);
    }

    /**
     * Load-more hook: advances the page before asking and switches to append mode. For example,
     * after page 1 is shown this requests page 2, and showWalletList adds its rows below.
     */
    @Override
    protected void onLoadMore() {
        pageIndex++;
        loadMode = 2;
        presenter.getWalletList(apiUtil, this, loadingPop, pageIndex,selectedTime);
    }

    /**
     * Runs on every return to this screen. It refetches the period list, whose response then
     * resets paging and requests page 1 of the first period.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getWalletDateList(apiUtil, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_list;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initViews() {
        // Every request in this screen goes through this presenter, which gets this activity as
        // its view.
        presenter = new WalletListPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void showWalletDateList(WalletDateListModel model) {
        // The first period becomes the selection and is requested at once. This matches
        // FundTimeSelectAdapter's default highlight at position 0. The button keeps its default
        // text until the user picks a period. An empty list keeps the period as it was.
        if (!model.getResult().isEmpty()) {
            selectedTime = model.getResult().get(0).getItemValue();
        }
        timeDropdownbtn.setText("时间");
        resetPaging();
        // Uses the state resetPaging just set: page 1 in replace mode, with the period chosen
        // above.
        presenter.getWalletList(apiUtil, this, loadingPop, pageIndex,selectedTime);
        // Registers how the dropdown's content is built and then builds it. The listener receives
        // the inflated new_other_time_select layout and fills its grid from this reply's period
        // list, so each new period list yields a fresh dropdown whose highlight starts at position
        // 0.
        timeView.setViewCreatedListener(new fj.dropdownmenu.lib.custom.CustomViewConfig.OnViewCreatedListener() {
            @Override
            public void onViewCreated(View contentView) {
                RecyclerView timeList = (RecyclerView) contentView.findViewById(R.id.time_other_select_listview);
                // Three periods per row.
                timeList.setLayoutManager(new GridLayoutManager(FundListActivity.this,3));
                // model is this method's parameter, captured by the listener; the adapter receives
                // this same list object.
                List<WalletDateListModel.ResultBean> data = model.getResult();
                FundTimeSelectAdapter adapter = new FundTimeSelectAdapter(R.layout.new_time_select_item,data,FundListActivity.this);
                timeList.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Picking a period shows its name on the button and moves the highlight.
                        // It re-enables pull-to-refresh, which the open dropdown may have turned
                        // off. It then reloads page 1 for that period's itemValue and closes the
                        // dropdown.
                        timeDropdownbtn.setText(adapter.getData().get(i).getItemName());
                        adapter.setSelectedPosition(i);
                        swipe.setEnabled(true);
                        selectedTime = adapter.getData().get(i).getItemValue();
                        resetPaging();
                        presenter.getWalletList(apiUtil, FundListActivity.this, loadingPop, pageIndex,selectedTime);
                        fj.dropdownmenu.lib.utils.DropdownUtils.hide();
                    }
                });
            }
        }).setLayoutId(R.layout.new_other_time_select)
                .setDropdownButton(timeDropdownbtn).build();
    }

    /**
     * Handles every list reply. In replace mode, 0 rows shows the empty layout and stops
     * load-more. 5 rows replace the list and, being under 8, also stop it. 8 rows replace the list
     * and leave load-more open. In append mode, 8 rows are added and another load-more is allowed.
     * 0 rows add nothing and stop load-more without touching the empty layout.
     */
    @Override
    public void showWalletList(WalletListModel model) {
        swipe.setRefreshing(false);
        resultList = model.getResult();
        // A null result counts as zero rows.
        int pageSize = resultList == null ? 0 : resultList.size();
        if (loadMode == 1) {
            if (pageSize == 0) {
                //数据为空
                noData.setVisibility(View.VISIBLE);
                // Passing the empty or null result clears rows left from an earlier period or
                // page.
                adapter15.setNewData(resultList);
                adapter15.loadMoreEnd();
                adapter15.loadMoreComplete();
                return;
            } else {
                noData.setVisibility(View.GONE);
                adapter15.setNewData(resultList);
            }
        } else {
            if (pageSize > 0) {
                adapter15.addData(resultList);
                adapter15.loadMoreComplete();
            }
        }
        // Fewer than 8 rows is read as the last page, so 8 acts as the page size. A last page of
        // exactly 8 rows leaves load-more open, and the next request returns 0 rows and ends it.
        if (pageSize < 8) {//不重新请求即为没有更多数据
            adapter15.loadMoreEnd();
        } else {
            adapter15.loadMoreComplete();
        }
    }
    /**
     * Drops the last page held here without clearing it, since after a replace it is the
     * adapter's own list, and returns to page 1 in replace mode.
     */
    private void resetPaging() {
        resultList = null;
        pageIndex = 1;
        loadMode = 1;
    }

    /**
     * Only state 2 turns pull-to-refresh off; any other value turns it back on.
     */
    @Override
    public void onViewHideOrShow(int state) {
        if (state == 2) {
            swipe.setEnabled(false);
        } else {
            swipe.setEnabled(true);
        }
    }

    /**
     * Chooses a screen by the row's config code. Codes not listed here do nothing, and so does
     * code 316 with an isActivity other than 0 or 1. tradeValue is forwarded as the id or URL the
     * target screen needs.
     */
    private void handleItemAction(int code, String tradeValue, int position, int isActivity) {
        switch (code){
            case 317:
                // 317 and 318 open the same detail screen for this row's wallet log id and differ
                // only in PAGE_TYPE, 1 or 2.
                Intent intent = new Intent(this,FundDetailActivity.class);
                intent.putExtra("WALLET_ID",adapter15.getData().get(position).getCustomerLogWalletId());
                intent.putExtra("PAGE_TYPE",1);
                startActivity(intent);
                break;
            case 318:
                Intent intent1 = new Intent(this,FundDetailActivity.class);
                intent1.putExtra("WALLET_ID",adapter15.getData().get(position).getCustomerLogWalletId());
                intent1.putExtra("PAGE_TYPE",2);
                startActivity(intent1);
                break;
            case 314://活动
                openActivityWebView(tradeValue);
                break;
            case 306://服务订单
                openOrderDetail(tradeValue);
                break;
            case 316://服务订单或者活动订单
                switch (isActivity){
                    case 0:
                        Intent intent12 = new Intent(FundListActivity.this,NewServiceOrderDetailActivity.class);
                        intent12.putExtra("Service_id",tradeValue);
                        startActivity(intent12);
                        break;
                    case 1:
                        Intent intent121 = new Intent(this,NewIsActivityOrderDetailAboutActivity.class);
                        intent121.putExtra("ordersercieidkeynew",tradeValue);
                        startActivity(intent121);
                        LogUtils.Logger.log("活动订单id----------"+tradeValue);
                        break;
                }
                break;
            case 307://预约
                openSchemeDetail(tradeValue);
                break;
            case 309://会员卡
                // Opens the member center with tradeValue as its url, then sends a broadcast with
                // a fixed action and no extras.
                Intent intent30 = new Intent(FundListActivity.this, NewVipUserCenterActivity.class);
                intent30.putExtra("url",tradeValue);
                startActivity(intent30);
                Intent intent32 = new Intent();
                intent32.setAction("com.aibici.buyvipcardsuccesskeynew");
                sendBroadcast(intent32);
                break;
            case 310://购买会员卡
                openVipCard(tradeValue);
                break;
            case 311://活动
                openActivityUrl(tradeValue);
                break;
            case 312://服务商品
                openServiceDetail(tradeValue);
                break;
        }
    }

    /**
     * Builds the H5 activity page URL from the ApiEndpoints.userId base plus the activity id. With
     * no stored token the userId parameter is left empty; otherwise it comes from the first
     * LitePanUserModel row in LitePal. For activity 12 and user u7 the URL ends in
     * index.html?loginType=1&activity=12&userId=u7.
     */
    private void openActivityWebView(String tradeValue) {
        if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance( this).getString("aibicitoken"))) {
            Intent intent31 = new Intent(this,  NewActivityUseWebViewActivity.class);
            intent31.putExtra("title","");
            intent31.putExtra("newserviceid","");
            intent31.putExtra("ACTIVITY_ID",tradeValue);
            intent31.putExtra("url", com.demo.aibici.utils.config.ApiEndpoints.userId + "Areas/H5/Activity/index.html" + "?loginType=1&activity=" + tradeValue + "&userId=");
            startActivity(intent31);
        } else {
            LitePanUserModel dropUser = LitePal.findFirst(LitePanUserModel.class);
            String userid = dropUser.getUserid();
            Intent intent31 = new Intent(this, NewActivityUseWebViewActivity.class);
            intent31.putExtra("title","");
            intent31.putExtra("newserviceid","");
            intent31.putExtra("ACTIVITY_ID",tradeValue);
            intent31.putExtra("url", com.demo.aibici.utils.config.ApiEndpoints.userId + "Areas/H5/Activity/index.html" + "?loginType=1&activity=" + tradeValue + "&userId=" + userid);
            startActivity(intent31);
        }
    }

    /**
     * Opens the service detail H5 page with serviceId both as an extra and as the query value.
     * isendmsgflagkenwkey is 1 here and 2 in openSchemeDetail.
     */
    private void openServiceDetail(String serviceId) {
        Intent intent33 = new Intent(FundListActivity.this, NewMyWebViewActivity.class);
        intent33.putExtra("isendmsgflagkenwkey","1");
        intent33.putExtra("title","");
        intent33.putExtra("newserviceid",serviceId);
        intent33.putExtra("url", com.demo.aibici.utils.config.ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html" + "?serviceId=" + serviceId);
        startActivity(intent33);
    }

    /**
     * Here tradeValue is already a full URL. The user and login parameters are appended with '&',
     * so the URL is expected to carry a query string already; for example, .../a?id=3 becomes
     * .../a?id=3&userId=u7&loginType=1. ACTIVITY_ID receives the whole URL.
     */
    private void openActivityUrl(String activityUrl) {
        if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
            Intent intent31 = new Intent(FundListActivity.this,  NewActivityUseWebViewActivity.class);
            intent31.putExtra("title","");
            intent31.putExtra("url", activityUrl + "&userId=&loginType=1");
            intent31.putExtra("ACTIVITY_ID",activityUrl);
            startActivity(intent31);
        } else {
            LitePanUserModel dropUser = LitePal.findFirst(LitePanUserModel.class);
            String userid = dropUser.getUserid();
            Intent intent31 = new Intent(FundListActivity.this, NewActivityUseWebViewActivity.class);
            intent31.putExtra("title","");
            String url = activityUrl + "&userId=" + userid + "&loginType=1";
            LogUtils.Logger.log("活动地址问题-----------"+url);
            intent31.putExtra("url", activityUrl + "&userId=" + userid + "&loginType=1");
            intent31.putExtra("ACTIVITY_ID",activityUrl);
            startActivity(intent31);
        }
    }

    /**
     * Starts NewOpenVipCardActivity through the base class helper, with the card info id in a
     * bundle.
     */
    private void openVipCard(String cardInfoId) {
        Bundle bundle = new Bundle();
        bundle.putString("vipcardinfodatakeycardidnew",cardInfoId);
        openActivityWithBundle(NewOpenVipCardActivity.class,bundle,false);
    }

    /**
     * Passes the id to KeepHouseOrderServiceDetailActivity under the key neworderServiceId.
     */
    private void openOrderDetail(String serviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("neworderServiceId",serviceId);
        openActivityWithBundle(KeepHouseOrderServiceDetailActivity.class,bundle,false);
    }

    /**
     * RequirementId is sent empty and SolutionId carries the given id. The same URL is logged
     * before the screen starts.
     */
    private void openSchemeDetail(String soulationid) {
        Intent intent4 = new Intent(FundListActivity.this, NewMyWebViewActivity.class);
        intent4.putExtra("title","");
        intent4.putExtra("newserviceid","");
        intent4.putExtra("isendmsgflagkenwkey","2");
        intent4.putExtra("soulationid",soulationid);
        intent4.putExtra("url",
                com.demo.aibici.utils.config.ApiEndpoints.userId + "Areas/H5/SchemeSelection/detail.html" + "?RequirementId=" + "&SolutionId=" + soulationid);
        LogUtils.Logger.log("预约详情里面方案--------"+com.demo.aibici.utils.config.ApiEndpoints.userId +
                "Areas/H5/SchemeSelection/detail.html" + "?RequirementId=" + "&SolutionId=" + soulationid);
        startActivity(intent4);
    }
}
