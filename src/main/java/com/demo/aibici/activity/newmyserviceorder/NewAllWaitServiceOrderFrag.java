/*
 * Shows a paged list of service orders fetched with status filter "6" and opens an order's detail
 * screen on tap. refreshData, loadMoreData, reloadData and onResume call the presenter's
 * fetchOrderList with the current pageNo and pageSize. showOrderData then applies the page,
 * replacing or appending it by loadMode, and sets the flags that gate onResume and reloadData. A
 * failed load-more steps the page back so that the same page is asked for again.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.activity.newactivityorderdetail.NewIsActivityOrderDetailAboutActivity;
import com.demo.aibici.activity.newserviceandpointorderdetail.NewServiceOrderDetailActivity;
import com.demo.aibici.fragment.basefragment.NewMyBaseFragmentSecondBase;
import com.demo.aibici.model.NewOrderServiceAboutDatamodel;
import com.demo.aibici.utils.LogUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewAllWaitServiceOrderFrag extends NewMyBaseFragmentSecondBase<WaitServicePresenter> implements WaitServiceContract.View2{
    Unbinder unbinder3;
    @BindView(R.id.all_wait_service_order_list)
    RecyclerView allWaitServiceOrderList;
    @BindView(R.id.no_address_data_imag)
    ImageView noAddressDataImag;
    @BindView(R.id.no_waitorderdata_lay)
    RelativeLayout noWaitorderdataLay;//暂无数据
    @BindView(R.id.all_wait_service_order_swipe)
    SwipeRefreshLayout allWaitServiceOrderSwipe;
    /**
     * orderList is overwritten with each fetched page, so it holds only the latest page; every row
     * on screen lives in the adapter's data.
     */
    private NewAllWaitServiceOrderAdapter orderAdapter;
    private List<NewOrderServiceAboutDatamodel.ResultBean> orderList;
    /**
     * 1 replaces the list with the next successful page and 2 appends it. It is set before every
     * fetch because showOrderData reads it only when the response comes.
     */
    private int loadMode = 1;
    private int pageSize = 10;
    private int pageNo = 1;
    /**
     * Stays false until a response with code "0"; until then, each onResume fetches again.
     */
    private boolean dataLoaded = false;
    /**
     * Becomes true with dataLoaded; before the first good page, reloadData ignores calls.
     */
    private boolean reloadable = false;
    @Override
    protected void initPresenter() {
        presenter = new WaitServicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_all_waitservice_order_lay;
    }

    @Override
    protected void initView() {
        initRecyclerView(allWaitServiceOrderList,allWaitServiceOrderSwipe, 1, 4);
        orderAdapter = new NewAllWaitServiceOrderAdapter(R.layout.new_service_order_my_item, orderList);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Clicks on the pay layout are matched here but do nothing in this list.
                    case R.id.to_pay_lay:

                        break;
                }
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 orders open the service detail by requirement id, and type 3 orders open
                // the activity detail by order service id; other types do nothing.
                switch ((orderAdapter.getData().get(position)).getOrderType()){
                   case 1:
                       Intent intent = new Intent(getActivity(), NewServiceOrderDetailActivity.class);
                       intent.putExtra("newrecementid",(orderAdapter.getData().get(position)).getRequirementId());
                       startActivity(intent);
                    break;
                    case 3:
                        Intent intent1 = new Intent(getActivity(),NewIsActivityOrderDetailAboutActivity.class);
                        intent1.putExtra("ordersercieidkeynew",(orderAdapter.getData().get(position)).getOrderServiceId());
                        startActivity(intent1);
                        LogUtils.Logger.log("活动订单id----------"+(orderAdapter.getData().get(position)).getOrderServiceId());
                    break;
                }

            }
        });
        bindAdapter(orderAdapter);
    }

    @Override
    protected void refreshData() {
        pageNo = 1;
        loadMode = 1;
        // Stops the swipe spinner at once, not when the response arrives.
        allWaitServiceOrderSwipe.setRefreshing(false);
        LogUtils.Logger.log("接口参数-----------"+pageNo+"----------"+pageSize+"------0");
        presenter.fetchOrderList(pageNo, pageSize,"6",apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
    }

    @Override
    protected void loadMoreData() {
        // pageNo moves on before the request. showOrderData lowers it again if the response code
        // is not "0", so the next load-more retries the same page.
        pageNo++;
        loadMode = 2;
        presenter.fetchOrderList(pageNo, pageSize,"6",apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
    }

    @Override
    public void reloadData() {
        LogUtils.Logger.log("----重新frag走了待付钱");
        if(reloadable){
            // Refetches from page 1, replacing the list.
            pageNo = 1;
            loadMode = 1;
            presenter.fetchOrderList(pageNo, pageSize,"6",apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats on each resume until a page has loaded, using pageNo and loadMode as they stand.
        if (dataLoaded == false) {
            presenter.fetchOrderList(pageNo, pageSize,"6",apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }

    @Override
    public void showOrderData(NewOrderServiceAboutDatamodel datamodel) {
        // Other codes change nothing except in load-more mode. A code "0" with a null result sets
        // both flags but leaves the list as it was.
        if (TextUtils.equals(datamodel.getStatus().getCode(),"0")){
            dataLoaded = true;
            reloadable = true;
            if (datamodel.getResult() !=null){
                orderList = datamodel.getResult();
                int count=0;
                if (orderList==null){
                    count=0;
                }else {
                    count = orderList.size();
                }
                if (loadMode==1){
                    // An empty first page shows the empty-state layout, clears the rows and ends
                    // paging before the count check.
                    if (count==0){
                        noWaitorderdataLay.setVisibility(View.VISIBLE);
                        orderAdapter.setNewData(orderList);
                        orderAdapter.loadMoreEnd();
                        orderAdapter.loadMoreComplete();
                        return;
                    }else {
                        noWaitorderdataLay.setVisibility(View.GONE);
                        orderAdapter.setNewData(orderList);
                    }
                }else {
                    // An empty appended page adds nothing and reaches the check below as a short
                    // page, which ends paging.
                    if (count>0){
                        orderAdapter.addData(orderList);
                        orderAdapter.loadMoreComplete();
                    }
                }
                // With pageSize 10, a page of 4 rows marks the end, while a page of 10 rows allows
                // one more load-more.
                if (count < pageSize) {
                    orderAdapter.loadMoreEnd();
                } else {
                    orderAdapter.loadMoreComplete();
                }
            }
        } else if (loadMode == 2) {
            pageNo--;
            orderAdapter.loadMoreFail();
        }
    }
}
