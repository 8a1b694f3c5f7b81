/*
 * Shows a paged list of orders fetched through TimeoutOrderPresenter with the fixed argument "2",
 * in a RecyclerView inside a SwipeRefreshLayout, and opens a detail screen when a row is tapped.
 * refreshData, reloadData, lazyLoad and onResume all call fetchOrderList with the current
 * pageNumber and pageSize. showOrderData then uses loadMode to decide whether the rows replace the
 * list or are appended to it. Because the response reads loadMode and pageNumber, each caller sets
 * both before it requests.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.activity.newactivityorderdetail.NewIsActivityOrderDetailAboutActivity;
import com.demo.aibici.activity.newserviceandpointorderdetail.NewServiceOrderDetailActivity;
import com.demo.aibici.fragment.basefragment.NewMyBaseFragmentSecondBase;
import com.demo.aibici.model.NewOrderServiceAboutDatamodel;
import com.demo.aibici.utils.LogUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewAllOutTimeServiceOrderFrag extends NewMyBaseFragmentSecondBase<TimeoutOrderPresenter>
        implements TimeoutOrderContract.View2 {

    @BindView(R.id.all_outtime_service_order_list)
    RecyclerView allOuttimeServiceOrderList;
    @BindView(R.id.all_outtime_service_order_swipe)
    SwipeRefreshLayout allOuttimeServiceOrderSwipe;
    private NewAllServiceOrderOutTimeAdapter orderAdapter;
    /**
     * Holds only the most recent page from a response; the adapter keeps the accumulated rows.
     */
    private List<NewOrderServiceAboutDatamodel.ResultBean> orderList;

    /**
     * 1 makes showOrderData replace the adapter rows and 2 makes it append; it is read when the
     * response arrives, not when the request is sent.
     */
    private int loadMode = 1;// 加载模式，刷新还是加载更多
    private int pageSize = 10;// 每页记录条数
    /**
     * Starts at 1, is advanced by reloadData and is stepped back when a load-more response fails.
     */
    private int pageNumber = 1;// 当前页码
    /**
     * Set on the first response with code "0"; until then every onResume sends the request again.
     */
    private boolean loaded = false;//是否已加载过数据
    private boolean canReload = false;//标识能否重新加载页面

    @BindView(R.id.no_outtimepayorderdata_lay)
    RelativeLayout noouttimeorderdatalay;//没有数据

    @Override
    protected void initView() {
        // The presenter must exist before any fetch, because onResume and both refresh paths call
        // it without a null check.
        presenter = new TimeoutOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_all_outtime_service_order_lay;
    }

    @Override
    protected void initData() {
        initRecyclerView(allOuttimeServiceOrderList, allOuttimeServiceOrderSwipe, 1, 4);
        orderAdapter = new NewAllServiceOrderOutTimeAdapter(R.layout.new_service_order_my_item, orderList);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {

                }
            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens the service detail keyed by requirement id and type 3 opens the
                // activity detail keyed by order service id; any other type ignores the tap.
                switch (orderAdapter.getData().get(position).getOrderType()) {
                    case 1://服务订单

                        Intent intent = new Intent(getActivity(), NewServiceOrderDetailActivity.class);

                        intent.putExtra("newrecementid", orderAdapter.getData().get(position).getRequirementId());
                        startActivity(intent);

                        break;

                    case 3://活动订单
                        Intent intentactivity = new Intent(getActivity(), NewIsActivityOrderDetailAboutActivity.class);
                        intentactivity.putExtra("ordersercieidkeynew", orderAdapter.getData().get(position).getOrderServiceId());
                        startActivity(intentactivity);
                        LogUtils.Logger.log("活动订单id----------" + orderAdapter.getData().get(position).getOrderServiceId());

                        break;
                }
            }
        });

        bindAdapter(orderAdapter);
    }

    @Override
    protected void refreshData() {
        // Resets to page 1 in replace mode. The swipe spinner is stopped at once, before the
        // response comes back.
        pageNumber = 1;
        loadMode = 1;
        allOuttimeServiceOrderSwipe.setRefreshing(false);//下拉刷新
        //------初始数据
        presenter.fetchOrderList(pageNumber, pageSize, "2", apiHelper,
                (RxAppCompatActivity) getActivity(), loadingPopup);
    }

    @Override
    protected void reloadData() {
        // For example, after pages 1 and 2 this requests page 3 in append mode; if that response
        // fails, showOrderData returns pageNumber to 2 so the next attempt asks for page 3 again.
        pageNumber++;
        loadMode = 2;
        presenter.fetchOrderList(pageNumber, pageSize, "2", apiHelper,
                (RxAppCompatActivity) getActivity(), loadingPopup);
    }

    @Override
    public void lazyLoad() {
        LogUtils.Logger.log("----重新frag走了超时");
        // canReload turns true only after a response with code "0", so this does nothing before
        // then. It re-requests page 1 in mode 1, replacing the shown rows.
        if (canReload) {
            pageNumber = 1;
            loadMode = 1;
            presenter.fetchOrderList(pageNumber, pageSize, "2", apiHelper,
                    (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses whatever pageNumber and loadMode are current, which are 1 and 1 before any other
        // request.
        if (!loaded) {
            presenter.fetchOrderList(pageNumber, pageSize, "2", apiHelper,
                    (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }

    @Override
    public void showOrderData(NewOrderServiceAboutDatamodel datamodel) {
        // A code other than "0", or a null result, leaves the rows and flags untouched. A failed
        // load-more steps pageNumber back and marks the footer as failed.
        if (TextUtils.equals(datamodel.getStatus().getCode(), "0")) {
            loaded = true;
            canReload = true;

            if (datamodel.getResult() != null) {
                // A non-null result becomes orderList; a null result skips every branch, so the
                // rows and the footer stay as they were.
                orderList = datamodel.getResult();
                int count;
                if (orderList == null) {
                    count = 0;
                } else {
                    count = orderList.size();
                }
                if (loadMode == 1) {
                    if (count == 0) {
                        noouttimeorderdatalay.setVisibility(View.VISIBLE);//没有数据
                        orderAdapter.setNewData(orderList);
                        // On an empty first page the empty-state layout is shown and the footer is
                        // closed, and the method returns before the page-size check.
                        orderAdapter.loadMoreEnd();
                        orderAdapter.loadMoreComplete();
                        return;
                    } else {
                        noouttimeorderdatalay.setVisibility(View.GONE);//没有数据
                        orderAdapter.setNewData(orderList);
                    }

                } else {
                    // An empty load-more page adds nothing and falls through to the page-size
                    // check, where 0 < pageSize ends paging.
                    if (count > 0) {
                        orderAdapter.addData(orderList);
                        orderAdapter.loadMoreComplete();
                    }
                }
                // A short page means no further pages: with pageSize 10, 7 rows end loading, while
                // 10 rows leave load-more open.
                if (count < pageSize) {
                    orderAdapter.loadMoreEnd();
                } else {
                    orderAdapter.loadMoreComplete();
                }
            }
        } else if (loadMode == 2) {
            // A failed refresh (mode 1) changes nothing; only a failed load-more rolls the page
            // back.
            pageNumber--;
            orderAdapter.loadMoreFail();
        }
    }
}
