/*
 * Shows all of the user's service orders, of every status, in a paged list with pull-to-refresh
 * and load-more. Each fetch goes through the presenter with the filter "all", and its answer
 * arrives in showOrderData. That method replaces the rows when pageMode is 1 and appends them when
 * it is 2. The refresh, load-more, lazy-load and resume paths all share pageNumber, pageMode and
 * the two load flags, so each path sets them before it fetches. A tap on confirm goes out through
 * fetchCommonData and comes back in showCommonData, which reloads page 1.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.activity.newactivityorderdetail.NewIsActivityOrderDetailAboutActivity;
import com.demo.aibici.activity.newpaymoney.NewPayMoneyEdActivity;
import com.demo.aibici.activity.newserviceandpointorderdetail.NewServiceOrderDetailActivity;
import com.demo.aibici.fragment.basefragment.NewMyBaseFragmentSecondBase;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewOrderServiceAboutDatamodel;
import com.demo.aibici.utils.LogUtils.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * Description ${全部}
 */
public class NewAllServiceOrderFrag extends NewMyBaseFragmentSecondBase<PayOrderPresenter> implements PayOrderContract.View2 {


    @BindView(R.id.all_service_order_list)
    RecyclerView allServiceOrderList;
    @BindView(R.id.all_service_order_swipe)
    SwipeRefreshLayout allServiceOrderSwipe;
    @BindView(R.id.no_orderdata_lay)
    RelativeLayout noorderdatalay;
    /**
     * Adapter for the rows; the click listeners read the tapped order from its data by position.
     */
    private NewAllServiceOrderAdapter adapter10;
    /**
     * Holds only the rows of the most recent response, and is still null when it is first handed
     * to the adapter.
     */
    private List<NewOrderServiceAboutDatamodel.ResultBean> orders;

    /**
     * 1 means the next response replaces the rows; 2 means it is appended after them.
     */
    private int pageMode = 1;
    /**
     * Rows asked for per page; a response with fewer rows than this ends load-more.
     */
    private int pageSize = 10;
    /**
     * One-based page to fetch next; load-more raises it first, and a failed load-more lowers it
     * again.
     */
    private int pageNumber = 1;
    /**
     * Set by the first response with code "0"; until then every onResume fetches again.
     */
    private boolean hasLoaded = false;
    /**
     * Set at the same moment as hasLoaded; lazyLoad fetches only once this is true.
     */
    private boolean dataLoaded = false;

    @Override
    protected void initView() {
        presenter = new PayOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_all_service_order_frag_lay;
    }

    @Override
    protected void initData() {

        initRecyclerView(allServiceOrderList, allServiceOrderSwipe, 1, 4);
        // The adapter starts from orders, which is still null here; rows arrive later through
        // setNewData or addData.
        adapter10 = new NewAllServiceOrderAdapter(R.layout.new_service_order_my_item, orders);

        // Reacts only to taps on a row's confirm and pay views; other child views fall through the
        // switch.
        adapter10.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.to_cofmorm_lay://确认
                        // Sends the order's service id to the presenter; the answer comes back in
                        // showCommonData, which reloads the list from page 1.
                        presenter.fetchCommonData(adapter10.getData().get(position).getOrderServiceId(), apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
                        break;
                    case R.id.to_pay_lay://去付款

                        // Both branches open the payment screen with the same id and payflag 2;
                        // only towhereflag differs, 1 for order type 1 and 2 for every other type.
                        if (adapter10.getData().get(position).getOrderType() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("newserviceorderdataid", adapter10.getData().get(position).getOrderServiceId());
                            bundle.putInt("payflag", 2);
                            bundle.putInt("towhereflag", 1);//从我的订单去
                            Intent evealuateintent = new Intent(getActivity(), NewPayMoneyEdActivity.class);
                            evealuateintent.putExtras(bundle);
                            startActivity(evealuateintent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("newserviceorderdataid", adapter10.getData().get(position).getOrderServiceId());
                            bundle.putInt("payflag", 2);
                            bundle.putInt("towhereflag", 2);//从我的订单去
                            Intent evealuateintent = new Intent(getActivity(), NewPayMoneyEdActivity.class);
                            evealuateintent.putExtras(bundle);
                            startActivity(evealuateintent);
                        }
                        break;
                }
            }
        });

        adapter10.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //是否是活动
                switch (adapter10.getData().get(position).getOrderType()) {

                    case 1://普通的服务订单
                        Intent intent2 = new Intent(getActivity(), NewServiceOrderDetailActivity.class);
                        intent2.putExtra("newrecementid", adapter10.getData().get(position).getRequirementId());
                        startActivity(intent2);
                        break;
                    case 3://活动的
                        Intent intent3 = new Intent(getActivity(), NewIsActivityOrderDetailAboutActivity.class);
                        intent3.putExtra("ordersercieidkeynew", adapter10.getData().get(position).getOrderServiceId());
                        startActivity(intent3);
                        Logger.log("活动订单id----------" + adapter10.getData().get(position).getOrderServiceId());
                        break;
                }

            }
        });


        bindAdapter(adapter10);

    }

    @Override
    protected void refreshData() {

        // Back to page 1 in replace mode, so the response takes the place of every row shown.
        pageNumber = 1;
        pageMode = 1;
        // Stops the swipe spinner at once, before the request completes.
        allServiceOrderSwipe.setRefreshing(false);
        presenter.fetchOrderList(pageNumber, pageSize, "all", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);

    }

    @Override
    protected void reloadData() {
        // Advances the page before fetching; with pages 1 and 2 shown this asks for page 3 and
        // appends it, and showOrderData lowers it back to 2 if the code is not "0".
        pageNumber++;
        pageMode = 2;
        presenter.fetchOrderList(pageNumber, pageSize, "all", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
    }


    @Override
    public void lazyLoad() {
        // Starts again at page 1 in replace mode, so rows already shown are not added twice.
        Logger.log("----重新frag走了全部loadData");


        // Skipped until one response has succeeded, because onResume makes the first fetch.
        if (dataLoaded) {
            pageNumber = 1;
            pageMode = 1;
            presenter.fetchOrderList(pageNumber, pageSize, "all", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats with the current page on every resume until a response with code "0" arrives, so
        // a failed first load is retried.
        if (!hasLoaded) {
            presenter.fetchOrderList(pageNumber, pageSize, "all", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }

    @Override
    public void showOrderData(NewOrderServiceAboutDatamodel datamodel) {
        // With any status code other than "0", the list and the flags stay as they were. A
        // load-more page number goes back and its footer is marked failed.
        if (TextUtils.equals(datamodel.getStatus().getCode(), "0")) {

            hasLoaded = true;
            dataLoaded = true;
            // A null result leaves the rows and footer unchanged, although both flags have already
            // been set above.
            if (datamodel.getResult() != null) {

                orders = datamodel.getResult();
                int size = (orders == null) ? 0 : orders.size();

                if (pageMode == 1) {
                    // An empty first page shows the empty-state layout, clears the rows and ends
                    // load-more, then returns before the page-size check below.
                    if (size == 0) {
                        noorderdatalay.setVisibility(View.VISIBLE);
                        adapter10.setNewData(orders);
                        adapter10.loadMoreEnd();//显示没有更多数据
                        adapter10.loadMoreComplete();
                        return;
                    }
                    noorderdatalay.setVisibility(View.GONE);

                    adapter10.setNewData(orders);

                } else if (size > 0) {
                    adapter10.addData(orders);
                    adapter10.loadMoreComplete();
                }

                // With pageSize 10, a page of 7 rows ends the list and a page of 10 leaves
                // load-more open. If exactly 10 rows remain, one more request is made and returns
                // an empty page.
                if (size < pageSize) {
                    adapter10.loadMoreEnd();//显示没有更多数据
                } else {
                    adapter10.loadMoreComplete();
                }

            }
        } else if (pageMode == 2) {
            pageNumber--;
            adapter10.loadMoreFail();
        }
    }

    @Override
    public void showCommonData(NewCommonDataModel model) {

        // Only code "0" shows the server's message and reloads page 1 in replace mode; any other
        // code changes nothing.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
            pageNumber = 1;
            pageMode = 1;
            allServiceOrderSwipe.setRefreshing(false);
            presenter.fetchOrderList(pageNumber, pageSize, "all", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }
}
