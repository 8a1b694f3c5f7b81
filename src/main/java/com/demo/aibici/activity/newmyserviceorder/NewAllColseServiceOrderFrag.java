/*
 * Shows a paged list of service orders in a pull-to-refresh RecyclerView and opens a detail screen
 * when a row is tapped. Every request goes through presenter.fetchOrderList with the fixed
 * argument "3" and a page size of 10. The answer comes back through showOrderData, which either
 * replaces the list or appends to it, depending on loadMode. onResume sends the first request and
 * repeats it on each resume until one succeeds; only after that does reloadData do anything.
 * refreshData and reloadData restart from page 1, while loadMoreData moves to the next page and
 * showOrderData steps back if that page fails.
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

//--全部-已关闭
public class NewAllColseServiceOrderFrag extends NewMyBaseFragmentSecondBase<OrderListPresenter> implements OrderListContract.View2 {
    @BindView(R.id.all_colse_service_order_list)
    RecyclerView allColseServiceOrderList;
    @BindView(R.id.all_colse_service_order_swipe)
    SwipeRefreshLayout allColseServiceOrderSwipe;

    /**
     * Empty-state layout. It is shown only when a page-1 load succeeds with no rows, and hidden
     * again by any page-1 load that returns rows.
     */
    @BindView(R.id.no_colseorderdata_lay)
    RelativeLayout nocolseorderdatalay;

    /**
     * Created in initView, and showOrderData calls it without a null check, so a response must not
     * arrive before initView has run.
     */
    private NewAllServiceOrderColseAdapter orderAdapter;
    /**
     * Holds only the most recent page from the server; the whole list on screen lives in the
     * adapter's own data.
     */
    private List<NewOrderServiceAboutDatamodel.ResultBean> orderList;

    // data
    private int loadMode = 1;
    /**
     * Used both as the page length sent to the server and as the end-of-list test. The loadMode
     * field above is 1 when a response replaces the list and 2 when it is appended.
     */
    private int pageSize = 10;
    /**
     * Starts at 1. loadMoreData advances it and showOrderData steps it back when that page fails,
     * so a retry asks for the same page.
     */
    private int pageNum = 1;
    private boolean dataLoaded = false;  //是否已成功加载过数据，加载过后onResume不再请求
    private boolean canReload = false;     //加载成功后才允许重新加载数据

    @Override
    protected void initPresenter() {
        presenter = new OrderListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_all_colse_service_order_lay;
    }

    @Override
    protected void initView() {
        //设置recycler四个属性
        initRecyclerView(allColseServiceOrderList, allColseServiceOrderSwipe, 1, 4);


        //设置recycler适配器
        orderAdapter = new NewAllServiceOrderColseAdapter(R.layout.new_service_order_my_item, orderList);
        //点击条目中控件
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                }
            }
        });


        //点击条目
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Position indexes adapter.getData(), which after load-more holds every appended
                // page. Order type 1 opens the service detail keyed by requirement id, type 3
                // opens the other detail keyed by order service id, and any other type does
                // nothing.
                switch(orderAdapter.getData().get(position).getOrderType()){
                    case 1:
                        Intent intent=new Intent(getActivity(), NewServiceOrderDetailActivity.class);
                        intent.putExtra("newrecementid",orderAdapter.getData().get(position).getRequirementId());
                        startActivity(intent);
                        break;
                    case 3:
                        Intent intent1=new Intent(getActivity(),NewIsActivityOrderDetailAboutActivity.class);
                        intent1.putExtra("ordersercieidkeynew",orderAdapter.getData().get(position).getOrderServiceId());
                        startActivity(intent1);
                        LogUtils.Logger.log("活动订单id----------"+orderAdapter.getData().get(position).getOrderServiceId());
                        break;


                }

            }
        });
        setRecyclerAdapter(orderAdapter);


    }

    @Override
    protected void refreshData() {
        pageNum=1;
        loadMode=1;
        // Hides the pull-to-refresh spinner right away rather than waiting for the response.
        allColseServiceOrderSwipe.setRefreshing(false);
        presenter.fetchOrderList(pageNum, pageSize, "3", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
    }

    @Override
    protected void loadMoreData() {
        // Advanced before the request is sent, e.g. 2 becomes 3. If the answer is not a success,
        // showOrderData sets it back to 2.
        pageNum++;
        loadMode = 2;
        presenter.fetchOrderList(pageNum, pageSize, "3", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
    }

    @Override
    public void reloadData() {    //重新加载数据的方法
        LogUtils.Logger.log("----重新frag----走了关闭");
        // canReload starts false, so this does nothing until showOrderData has seen a successful
        // response.
        if (canReload) {
            pageNum = 1;
            loadMode = 1;
            presenter.fetchOrderList(pageNum, pageSize, "3", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses whatever pageNum and loadMode hold now. dataLoaded turns true only on a successful
        // response, so failed loads are retried on the next resume.
        if (!dataLoaded) {
            presenter.fetchOrderList(pageNum, pageSize, "3", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }

    //显示订单列表
    @Override
    public void showOrderData(NewOrderServiceAboutDatamodel datamodel) {
        // Only status code "0" counts as success. Any other code in replace mode leaves the list
        // and flags as they were; in append mode it undoes the page step and reports the load as
        // failed.
        if (TextUtils.equals(datamodel.getStatus().getCode(),"0")) {
            dataLoaded = true;
            canReload = true;
            // A null result after a success still sets both flags but leaves the list and the
            // load-more state unchanged.
            if (datamodel.getResult()!=null){
                orderList = datamodel.getResult();
                int size = orderList == null ? 0 : orderList.size();
                if (loadMode == 1) {
                    // Empty first page: show the empty view, clear the adapter, end paging and
                    // return before the size check below.
                    if (size==0){
                        nocolseorderdatalay.setVisibility(View.VISIBLE);
                        orderAdapter.setNewData(orderList);
                        orderAdapter.loadMoreEnd();  //没有下一页了，结束加载更多
                        orderAdapter.loadMoreComplete();
                        return;
                    }else{
                        nocolseorderdatalay.setVisibility(View.GONE);
                        orderAdapter.setNewData(orderList);
                    }
                } else {
                    // An empty appended page adds nothing; the size check below then ends paging.
                    if (size > 0) {
                        orderAdapter.addData(orderList);
                        orderAdapter.loadMoreComplete();
                    }

                }
                // With pageSize 10, a page of 7 rows is the last one, so paging ends. A full page
                // of 10 keeps paging open, and if the next page is empty, paging ends then.
                if (size < pageSize) {
                    orderAdapter.loadMoreEnd();  //没有下一页了，结束加载更多
                } else {
                    orderAdapter.loadMoreComplete();
                }
            }

        } else if (loadMode == 2) {
            pageNum--;
            orderAdapter.loadMoreFail();
        }

    }
}
