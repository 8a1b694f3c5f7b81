/*
 * Shows the signed-in user's service orders in a paged list with pull-to-refresh, filtered by
 * three dropdown menus for time, status and category. On load it asks the presenter for the three
 * filter lookups. Each lookup callback counts itself in loadCount, takes its first entry as the
 * default filter and builds its dropdown grid. Whichever callback makes the count reach three
 * sends the first order request. The paging fields pageIndex and loadType are shared by refresh,
 * load-more, filter taps, broadcasts and onResume, and onServiceOrderListLoaded reads loadType to
 * decide whether to replace or append rows. Two broadcast receivers, registered in initData and
 * unregistered in onDestroy, reload the list, patch one row or close the screen.
 */
package com.demo.aibici.activity.keepserviceabout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.activity.newservice.NewServiceToEvaluateActivity;
import com.demo.aibici.activity.newserviceandpointorderdetail.NewServiceOrderDetailActivity;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.model.NewConditionStatusModel;
import com.demo.aibici.model.NewServiceOrderModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.toast.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

//新管家 我的服务
public class NewHousekeepingServiceActivity extends NewMyBaseMvpActivity<KeepServiceAboutPresenter> implements ServiceAboutContract.ServiceAboutView, DropdownColumnView.ViewHideorShowListener {

   @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.time_dropdownbtn)
    DropdownButton timeDropdownbtn;
    /**
     * Carries the dropdown library's DropdownView annotation as well as BindView; the library's
     * injection runs in loadData through DropdownInjector.inject. The same applies to statusView
     * and classView below.
     */
    @fj.dropdownmenu.lib.inject.DropdownView(id = R.id.time_view)
    @BindView(R.id.time_view)
    DropdownColumnView timeView;
    @BindView(R.id.status_dropdownbtn)
    DropdownButton statusDropdownbtn;
    @fj.dropdownmenu.lib.inject.DropdownView(id = R.id.status_view)
    @BindView(R.id.status_view)
    DropdownColumnView statusView;
    @BindView(R.id.class_dropdownbtn)
    DropdownButton classDropdownbtn;
    @fj.dropdownmenu.lib.inject.DropdownView(id = R.id.class_view)
    @BindView(R.id.class_view)
    DropdownColumnView classView;
    @BindView(R.id.swipe_lay)
    SwipeRefreshLayout swipe;
    @BindView(R.id.service_list_view)
    RecyclerView serviceListView;
    /**
     * Passed to the dropdown library as its shared view in loadData; tapping it re-enables
     * pull-to-refresh and hides any open menu.
     */
    @BindView(R.id.fenge_content)
    View fengeview;
    /**
     * Empty-state layout, shown only when a page-1 (replace mode) response has no rows, and hidden
     * again by the next non-empty page 1.
     */
    @BindView(R.id.no_reservationdata_lay)
    RelativeLayout noreservationdatalay;
    /**
     * The three current filter values sent with every order request. Each stays null until its
     * lookup returns at least one entry, and it changes when the user picks an item in the
     * matching menu.
     */
    private String timeValue;
    private String statusValue;
    private String classValue;
    /**
     * Points at the list from the latest order response, not at every loaded row; resetPagination
     * clears it and notifies adapter3.
     */
    private List<NewServiceOrderModel.ResultBean> resultList;
    private NewServiceOrderAdapter adapter3;
    private EventReceiver eventReceiver;
    private WebReceiver webReceiver;
    /**
     * Row index of the last item button tapped; the evaluation broadcast in EventReceiver patches
     * this row in place.
     */
    private int clickedPosition;
    /**
     * Rows requested per page; a response shorter than this marks the end of paging.
     */
    private int pageSize = 15;
    /**
     * 1-based page number, incremented by onLoadMore and set back to 1 by every refresh, filter
     * change or broadcast reload.
     */
    private int pageIndex = 1;
    /**
     * Number of filter lookups counted so far; it reaching 3 sends the first order request and
     * lets onResume reload.
     */
    private int loadCount = 0;
    /**
     * 1 means the next response replaces the list, 2 means it is appended.
     */
    private int loadType = 1;
    private String userId;

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Hides the empty state, reads the user id once from preferences, sets up the status and
     * navigation bars and the title bar, hooks the three menus to onViewHideOrShow and registers
     * both receivers. The receivers registered here are the ones onDestroy unregisters, so the two
     * places must stay paired.
     */
    @Override
    protected void initData() {
        noreservationdatalay.setVisibility(View.GONE);
        userId = SharedPreferenceStore.getInstance(this).getString("myselfuserid");
        // Full screen is switched on first; on devices that report a navigation bar it is switched
        // off again and the navigation bar is colored black.
        immersionBar.fullScreen(true).init();
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        // Only the left title button does anything: it closes this screen. The right and other
        // clicks are left empty.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewHousekeepingServiceActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        listener.titleText.setText("我的预约");
        listener.rightText.setVisibility(View.GONE);
        // Each menu reports its hide or show state to onViewHideOrShow, which turns
        // pull-to-refresh off or on.
        timeView.setViewHideorShowListener(this);
        statusView.setViewHideorShowListener(this);
        classView.setViewHideorShowListener(this);

        eventReceiver = new EventReceiver();
        webReceiver = new WebReceiver();
        // Filter e carries the three actions handled by EventReceiver and y the one for
        // WebReceiver. Both receivers then pick their branch by the "ismychatactivity" extra, not
        // by the action.
        IntentFilter e = new IntentFilter();
        IntentFilter y = new IntentFilter();
        e.addAction("com.aibici.newfinishevealuate");
        e.addAction("com.aibici.newfinishCancel");
        e.addAction("com.aibici.finishnewfeedbackactionpayresh");
        y.addAction("com.aibici.newfromwebviewhfive");
        registerReceiver(eventReceiver, e);
        registerReceiver(webReceiver, y);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    /**
     * Builds the order list and its click handling, sets up the dropdown library and sends the
     * three filter lookups. resultList is still null here, so adapter3 starts with an empty list
     * until the first response arrives.
     */
    @Override
    protected void loadData() {
        setRecyclerViewWithRefresh(serviceListView, swipe, 1, 4);
        adapter3 = new NewServiceOrderAdapter(R.layout.new_service_order_item, resultList, this);
        setAdapterWithLoadMore(adapter3);
        // Tapping a row opens its detail screen with the row's id under "neworderServiceId".
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("neworderServiceId", adapter3.getData().get(i).getId());
                openActivityWithBundle(KeepHouseOrderServiceDetailActivity.class, bundle, false);
            }
        });
        // Child-view taps are routed by view id. Every branch first stores the row index in
        // clickedPosition, so a later broadcast can find the row.
        adapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    /***去支付***/
                    case R.id.pay_service_lay:
                        clickedPosition = i;
                        Intent intent = new Intent(NewHousekeepingServiceActivity.this, NewServiceOrderDetailActivity.class);
                        intent.putExtra("newrecementid", adapter3.getData().get(i).getId());
                        startActivity(intent);
                        break;
                    /***订单确认***/
                    case R.id.conform_service_lay:
                        clickedPosition = i;
                        Intent mintent = new Intent(NewHousekeepingServiceActivity.this, NewServiceOrderDetailActivity.class);
                        mintent.putExtra("newrecementid", adapter3.getData().get(clickedPosition).getId());
                        startActivity(mintent);
                        break;
                    /****选择套餐***/
                    case R.id.again_select_plane_lay:
                        clickedPosition = i;
                        // The solution type picks the web page: 1 opens index.html and 2 opens
                        // twoSteps.html. Any other value opens nothing. For example, type 2 with
                        // row id "42" loads ApiEndpoints.userId +
                        // "Areas/H5/SchemeSelection/twoSteps.html?RequirementId=42", with flag "2"
                        // and FLAG 1 as extras.
                        switch (adapter3.getData().get(clickedPosition).getSolutionType()) {
                            case 1:
                                Intent intent1 = new Intent(NewHousekeepingServiceActivity.this, NewMyWebViewActivity.class);
                                intent1.putExtra("title", "");
                                intent1.putExtra("isendmsgflagkenwkey", "2");
                                intent1.putExtra("FLAG", 1);
                                intent1.putExtra("newserviceid", adapter3.getData().get(clickedPosition).getId());
                                intent1.putExtra("url", ApiEndpoints.userId + "Areas/H5/SchemeSelection/index.html?RequirementId=" + adapter3.getData().get(clickedPosition).getId());
                                startActivity(intent1);
                                break;
                            case 2:
                                Intent intent2 = new Intent(NewHousekeepingServiceActivity.this, NewMyWebViewActivity.class);
                                intent2.putExtra("title", "");
                                intent2.putExtra("isendmsgflagkenwkey", "2");
                                intent2.putExtra("FLAG", 1);
                                intent2.putExtra("newserviceid", adapter3.getData().get(clickedPosition).getId());
                                intent2.putExtra("url", ApiEndpoints.userId + "Areas/H5/SchemeSelection/twoSteps.html?RequirementId=" + adapter3.getData().get(clickedPosition).getId());
                                startActivity(intent2);
                                break;
                        }
                        break;
                    /**服务评价**/
                    case R.id.evaluate_service_lay:
                        clickedPosition = i;
                        // The evaluation screen gets both the service id and the order (row) id,
                        // because the two differ.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("serviceId", adapter3.getData().get(i).getServiceId());
                        bundle1.putString("orderserviceId", adapter3.getData().get(i).getId());
                        openActivityWithBundle(NewServiceToEvaluateActivity.class, bundle1, false);
                        break;
                    /**再次服务**/
                    case R.id.again_service_lay:
                        clickedPosition = i;
                        // Booking again passes the row's service id rather than its order id, with
                        // flag "1" instead of the "2" used by plan selection.
                        Intent intent3 = new Intent(NewHousekeepingServiceActivity.this, NewMyWebViewActivity.class);
                        intent3.putExtra("title", "");
                        intent3.putExtra("isendmsgflagkenwkey", "1");
                        intent3.putExtra("newserviceid", adapter3.getData().get(i).getServiceId());
                        intent3.putExtra("url", ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + adapter3.getData().get(i).getServiceId());
                        startActivity(intent3);
                        break;
                }
            }
        });
        // The library is initialized with fengeview before the annotated menu views are injected
        // against it.
        fj.dropdownmenu.lib.utils.DropdownUtils.init(this, fengeview);
        fj.dropdownmenu.lib.inject.DropdownInjector.inject(this, fengeview);
        fengeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pull-to-refresh is turned back on first, because onViewHideOrShow may have disabled it
                // while a menu was open.
                swipe.setEnabled(true);
                fj.dropdownmenu.lib.utils.DropdownUtils.hide();
            }
        });
        // Default captions; picking a menu item replaces a caption with that item's name.
        timeDropdownbtn.setText("时间");
        statusDropdownbtn.setText("状态");
        classDropdownbtn.setText("分类");
        // The three lookups are sent together and may answer in any order; no order request is
        // sent until all three have been counted.
        presenter.getStateList(apiUtil, this, loadingPop);
        presenter.getDateList(apiUtil, this, loadingPop);
        presenter.getCateList(apiUtil, this, loadingPop);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 in replace mode once the three lookups have answered. Before that,
        // the first filtered request is sent by whichever lookup finishes third.
        if (loadCount >= 3) {
            pageIndex = 1;
            loadType = 1;
            // resetPagination is not called here, so the old rows stay on screen until the
            // response replaces them in replace mode.
            presenter.getServiceOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), timeValue, statusValue, classValue, "1", userId, apiUtil, this, loadingPop);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_housekeeping_service;
    }

    @Override
    protected void initPresenter() {
        presenter = new KeepServiceAboutPresenter();
    }

    /**
     * Pull-to-refresh handler: sends page 1 in replace mode with the current filters. The spinner
     * is stopped before the request goes out, not when the response arrives.
     */
    @Override
    protected void onRefreshData() {
        swipe.setEnabled(true);
        pageIndex = 1;
        loadType = 1;
        swipe.setRefreshing(false);
        presenter.getServiceOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), timeValue, statusValue, classValue, "1", userId, apiUtil, this, loadingPop);
    }

    /**
     * Load-more handler: moves to the next page before sending, for example from 1 to 2, and sets
     * loadType 2 so onServiceOrderListLoaded appends the rows.
     */
    @Override
    protected void onLoadMore() {
        pageIndex++;
        loadType = 2;
        presenter.getServiceOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), timeValue, statusValue, classValue, "1", userId, apiUtil, this, loadingPop);
    }

    /**
     * Only a response with status code "0" counts toward loadCount, sets the default status or
     * builds the status menu. Any other code leaves loadCount short, so the first order request
     * waits for a later counted lookup.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onStateListLoaded(final NewConditionStatusModel statusModel) {
        if (TextUtils.equals(statusModel.getStatus().getCode(), "0")) {
            loadCount++;
            // The first entry, if any, is the default filter, and the same entry is marked
            // selected when the menu is built.
            if (!statusModel.getResult().isEmpty()) {
                statusValue = statusModel.getResult().get(0).getItemValue();
            }
            // Uses == rather than >=, so only the callback that brings the count to exactly 3
            // sends the request. For example, if status answers first, then date, then category,
            // the category callback sends it with all three defaults set.
            if (loadCount == 3) {
                swipe.measure(0, 0);
                swipe.setRefreshing(true);
                Logger.debug("列表参数------------" + timeValue + "-------" + statusValue + "-------" + classValue);
                presenter.getServiceOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), timeValue, statusValue, classValue, "1", userId, apiUtil, this, loadingPop);
            }
            // The menu content is built when the library creates the dropdown view: a three-column
            // grid over the lookup entries, with entry 0 marked selected to match the default
            // already stored.
            statusView.setViewCreatedListener(new fj.dropdownmenu.lib.custom.CustomViewConfig.OnViewCreatedListener() {
                @Override
                public void onViewCreated(View view) {
                    RecyclerView statusebview = (RecyclerView) view.findViewById(R.id.time_select_listview);
                    statusebview.setLayoutManager(new GridLayoutManager(NewHousekeepingServiceActivity.this, 3));
                    List<NewConditionStatusModel.ResultBean> data = statusModel.getResult();
                    if (!data.isEmpty()) {
                        data.get(0).setIsselect(true);
                    }
                    final NewClassSelectAdapter statusAdapter = new NewClassSelectAdapter(R.layout.new_time_select_item, data, NewHousekeepingServiceActivity.this);
                    statusebview.setAdapter(statusAdapter);
                    // A pick updates the caption and selection, stores the new status value,
                    // clears the list back to page 1 in replace mode, reloads and closes the menu.
                    // Pull-to-refresh is re-enabled because it may have been disabled while the
                    // menu was open.
                    statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            statusDropdownbtn.setText(statusAdapter.getData().get(i).getItemName());
                            swipe.setEnabled(true);
                            statusAdapter.setSelectedPosition(i);
                            statusValue = statusAdapter.getData().get(i).getItemValue();
                            Logger.debug("点击的状态-----" + statusValue + "---------" + statusAdapter.getData().get(i).getItemName());
                            resetPagination();
                            Logger.debug("列表参数--点击----------" + String.valueOf(pageIndex) + String.valueOf(pageSize) + "-----" + timeValue + "-------" + statusValue + "-------" + classValue);
                            presenter.getServiceOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), timeValue, statusValue, classValue, "1", userId, apiUtil, NewHousekeepingServiceActivity.this, loadingPop);
                            fj.dropdownmenu.lib.utils.DropdownUtils.hide();
                        }
                    });
                }
            }).setLayoutId(R.layout.new_time_select).setDropdownButton(statusDropdownbtn).build();
        }
    }

    /**
     * Counts toward loadCount without checking a status code. It takes entry 0 as the default time
     * filter and builds the time menu from its own layout and list id.
     */
    @Override
    public void onDateListLoaded(final NewConditionStatusModel statusModel) {
        loadCount++;
        if (!statusModel.getResult().isEmpty()) {
            timeValue = statusModel.getResult().get(0).getItemValue();
        }
        if (loadCount == 3) {
            swipe.measure(0, 0);
            swipe.setRefreshing(true);
            Logger.debug("列表参数------------" + timeValue + "-------" + statusValue + "-------" + classValue);
            presenter.getServiceOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), timeValue, statusValue, classValue, "1", userId, apiUtil, this, loadingPop);
        }
        timeView.setViewCreatedListener(new fj.dropdownmenu.lib.custom.CustomViewConfig.OnViewCreatedListener() {
            @Override
            public void onViewCreated(View view) {
                RecyclerView othertimeview = (RecyclerView) view.findViewById(R.id.time_other_select_listview);
                othertimeview.setLayoutManager(new GridLayoutManager(NewHousekeepingServiceActivity.this, 3));
                List<NewConditionStatusModel.ResultBean> data = statusModel.getResult();
                if (!data.isEmpty()) {
                    data.get(0).setIsselect(true);
                }
                final NewClassSelectAdapter otherAdapter = new NewClassSelectAdapter(R.layout.new_time_select_item, data, NewHousekeepingServiceActivity.this);
                othertimeview.setAdapter(otherAdapter);
                // Same sequence as a status pick, but it changes timeValue. The other two filters
                // keep their current values in the request.
                otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        timeDropdownbtn.setText(otherAdapter.getData().get(i).getItemName());
                        otherAdapter.setSelectedPosition(i);
                        swipe.setEnabled(true);
                        timeValue = otherAdapter.getData().get(i).getItemValue();
                        resetPagination();
                        presenter.getServiceOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), timeValue, statusValue, classValue, "1", userId, apiUtil, NewHousekeepingServiceActivity.this, loadingPop);
                        fj.dropdownmenu.lib.utils.DropdownUtils.hide();
                    }
                });
            }
        }).setLayoutId(R.layout.new_other_time_select).setDropdownButton(timeDropdownbtn).build();
    }

    /**
     * Clears the rows only when a response has already set resultList, and always rewinds to page
     * 1 in replace mode. Every filter pick and the reloading broadcasts call it before requesting,
     * so the response replaces the list instead of being appended.
     */
    private void resetPagination() {
        if (resultList != null) {
            resultList.clear();
            adapter3.notifyDataSetChanged();
        }
        pageIndex = 1;
        loadType = 1;
    }

    /**
     * Counts toward loadCount like the date lookup, takes entry 0 as the default category and
     * builds the category menu.
     */
    @Override
    public void onCateListLoaded(final NewConditionStatusModel statusModel) {
        loadCount++;
        if (!statusModel.getResult().isEmpty()) {
            classValue = statusModel.getResult().get(0).getItemValue();
        }
        if (loadCount == 3) {
            swipe.measure(0, 0);
            swipe.setRefreshing(true);
            Logger.debug("列表参数------------" + timeValue + "-------" + statusValue + "-------" + classValue);
            presenter.getServiceOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), timeValue, statusValue, classValue, "1", userId, apiUtil, this, loadingPop);
        }
        classView.setViewCreatedListener(new fj.dropdownmenu.lib.custom.CustomViewConfig.OnViewCreatedListener() {
            @Override
            public void onViewCreated(View view) {
                RecyclerView cateview = (RecyclerView) view.findViewById(R.id.cate_other_select_listview);
                cateview.setLayoutManager(new GridLayoutManager(NewHousekeepingServiceActivity.this, 3));
                List<NewConditionStatusModel.ResultBean> data = statusModel.getResult();
                if (!data.isEmpty()) {
                    data.get(0).setIsselect(true);
                }
                final NewClassSelectAdapter cateAdapter = new NewClassSelectAdapter(R.layout.new_time_select_item, data, NewHousekeepingServiceActivity.this);
                cateview.setAdapter(cateAdapter);
                // Same sequence as the other pick handlers, applied to classValue.
                cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        classDropdownbtn.setText(cateAdapter.getData().get(i).getItemName());
                        swipe.setEnabled(true);
                        cateAdapter.setSelectedPosition(i);
                        classValue = cateAdapter.getData().get(i).getItemValue();
                        resetPagination();
                        presenter.getServiceOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), timeValue, statusValue, classValue, "1", userId, apiUtil, NewHousekeepingServiceActivity.this, loadingPop);
                        fj.dropdownmenu.lib.utils.DropdownUtils.hide();
                    }
                });
            }
        }).setLayoutId(R.layout.new_other_cate_select).setDropdownButton(classDropdownbtn).build();
    }

    /**
     * A null result is treated as size 0. In replace mode an empty page shows the empty state,
     * clears the adapter, ends load-more and returns early. A non-empty page replaces the rows. In
     * append mode only a non-empty page is added.
     */
    @Override
    public void onServiceOrderListLoaded(NewServiceOrderModel model) {
        swipe.setRefreshing(false);
        resultList = model.getResult();
        int size = resultList == null ? 0 : resultList.size();
        if (loadType == 1) {
            if (size == 0) {
                noreservationdatalay.setVisibility(View.VISIBLE);
                adapter3.setNewData(resultList);
                adapter3.loadMoreEnd();
                adapter3.loadMoreComplete();
                return;
            } else {
                noreservationdatalay.setVisibility(View.GONE);
                adapter3.setNewData(resultList);
            }
        } else {
            if (size > 0) {
                adapter3.addData(resultList);
                adapter3.loadMoreComplete();
            }
        }
        // Example with pageSize 15: a page of 7 rows ends paging, and on a load-more it also shows
        // the no-more-data toast. A full page of 15 rows keeps load-more available. An empty
        // load-more page appends nothing but still ends paging and shows the toast.
        if (size < pageSize) {
            adapter3.loadMoreEnd();
            if (loadType == 2) {
                ToastUtil.show("没有更多数据了");
            }
        } else {
            adapter3.loadMoreComplete();
        }
    }

    /**
     * A value of 2 from the dropdown library disables pull-to-refresh; any other value re-enables
     * it. Menu picks and taps on fengeview also re-enable it.
     */
    @Override
    public void onViewHideOrShow(int i) {
        if (i == 2) {
            swipe.setEnabled(false);
        } else {
            swipe.setEnabled(true);
        }
    }

    // 广播接收者
    class WebReceiver extends BroadcastReceiver {

        public WebReceiver() {
        }

        /**
         * Closes this screen only when the "ismychatactivity" extra equals "fromwebviewkey"; any
         * other value is ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "fromwebviewkey")) {
                Logger.debug("结束了吗-----newHousekeepingsevice");
                NewHousekeepingServiceActivity.this.finish();
            }
        }
    }

    class EventReceiver extends BroadcastReceiver {

        public EventReceiver() {
        }

        /**
         * Picks the branch by the "ismychatactivity" extra. A cancel reloads page 1 with the
         * current filters. An evaluation patches one row. "fromwebviewkeynew" closes the screen.
         * Unmatched values do nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "newfinishCancel")) {
                    resetPagination();
                    presenter.getServiceOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), timeValue, statusValue, classValue, "1", userId, apiUtil, NewHousekeepingServiceActivity.this, loadingPop);
                } else if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "newfinishevealuate")) {
                    // Assumes clickedPosition still indexes the row whose evaluation was opened.
                    // That row is set to the finished name and process state 6 and redrawn alone,
                    // without a reload.
                    adapter3.getData().get(clickedPosition).setBillStateName("服务完成");
                    adapter3.getData().get(clickedPosition).setProcessState(6);
                    adapter3.notifyItemChanged(clickedPosition);
                } else if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "finishnewfeedbackactionpayresh")) {
                    // Reloads from page 1 with the current filters, replacing the list.
                    resetPagination();
                    presenter.getServiceOrderList(String.valueOf(pageIndex), String.valueOf(pageSize), timeValue, statusValue, classValue, "1", userId, apiUtil, NewHousekeepingServiceActivity.this, loadingPop);
                } else if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "fromwebviewkeynew")) {
                    NewHousekeepingServiceActivity.this.finish();
                }
            }
        }
    }

    /**
     * Unregisters both receivers registered in initData and also detaches this activity from the
     * default EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(eventReceiver);
        unregisterReceiver(webReceiver);
        EventBus.getDefault().unregister(this);
    }
}
