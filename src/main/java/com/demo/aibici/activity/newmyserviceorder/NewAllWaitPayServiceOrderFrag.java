/*
 * Shows a paged list of service orders fetched with status filter "0", lets the user open an
 * order's detail screen or start paying for it, and reloads after a common operation succeeds.
 * refreshData, loadMoreData, reloadData and showCommonData each set pageNo and loadMode and call
 * the presenter's fetchOrderList, and onResume calls it too. showOrderData takes each fetched page
 * and reads loadMode to decide whether the page replaces the adapter's rows or is appended to
 * them. It also sets the two flags that gate onResume and reloadData.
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
import com.demo.aibici.utils.LogUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewAllWaitPayServiceOrderFrag extends NewMyBaseFragmentSecondBase<PayNowPresenter> implements PayNowContract.View2{
    @BindView(R.id.all_waitpay_service_order_list)
    RecyclerView allWaitpayServiceOrderList;
    @BindView(R.id.all_waitpay_service_order_swipe)
    SwipeRefreshLayout allWaitpayServiceOrderSwipe;
    @BindView(R.id.no_waitpayorderdata_lay)
    RelativeLayout nowaitpayorderdatalay;//暂无数据
    /**
     * orderList is reassigned to each fetched page, so it holds only the latest page; the
     * adapter's getData holds every row on screen.
     */
    private NewAllServiceOrderWaitPayAdapter orderAdapter;
    private List<NewOrderServiceAboutDatamodel.ResultBean> orderList;
    /**
     * 1 means the next successful page replaces the list and 2 means it is appended. showOrderData
     * reads it only when the response arrives, so it must be set before each fetch.
     */
    private int loadMode = 1;
    private int pageSize = 10;
    /**
     * Page index sent to fetchOrderList, starting at 1 and set back to 1 for every full reload.
     */
    private int pageNo = 1;
    /**
     * Set on the first response with code "0"; until then, every onResume fetches again.
     */
    private boolean dataLoaded = false;
    /**
     * Set with dataLoaded on the first code "0" response; before that, reloadData does nothing.
     */
    private boolean reloadable = false;
    @Override
    protected void initPresenter() {
        presenter = new PayNowPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_all_waitpay_service_order_frag_lay;
    }

    @Override
    protected void initView() {
        initRecyclerView(allWaitpayServiceOrderList,allWaitpayServiceOrderSwipe, 1, 4);
        orderAdapter = new NewAllServiceOrderWaitPayAdapter(R.layout.new_service_order_my_item, orderList);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.to_pay_lay:
                        // Type 1 orders go to the payment screen with towhereflag 1 and every
                        // other type with towhereflag 2; both pass payflag 2 and the order's
                        // service id.
                        if ((orderAdapter.getData().get(position)).getOrderType() ==1){
                            Bundle bb=new Bundle();
                            bb.putString("newserviceorderdataid",(orderAdapter.getData().get(position)).getOrderServiceId());
                            bb.putInt("payflag",2);
                            bb.putInt("towhereflag",1);
                            Intent ii=new Intent(getActivity(),NewPayMoneyEdActivity.class);
                            ii.putExtras(bb);
                            startActivity(ii);
                        }else {
                            Bundle bb=new Bundle();
                            bb.putString("newserviceorderdataid",(orderAdapter.getData().get(position)).getOrderServiceId());
                            bb.putInt("payflag",2);
                            bb.putInt("towhereflag",2);
                            Intent ii=new Intent(getActivity(),NewPayMoneyEdActivity.class);
                            ii.putExtras(bb);
                            startActivity(ii);
                        }
                        break;
                }
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens the service order detail by requirement id, and type 3 opens the
                // activity order detail by order service id; any other type ignores the tap.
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
        // Stops the pull-to-refresh spinner at once, not when the response arrives.
        allWaitpayServiceOrderSwipe.setRefreshing(false);
        LogUtils.Logger.log("接口参数-----------"+pageNo+"----------"+pageSize+"------0");
        // The third argument is the status filter, "0" for this list; the waiting-service list in
        // this package passes "6".
        presenter.fetchOrderList(pageNo, pageSize,"0",apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);

    }

    @Override
    protected void loadMoreData() {
        // showOrderData lowers pageNo again when this request gets no code "0" response, so the
        // next load-more asks for the same page.
        pageNo++;
        loadMode = 2;
        presenter.fetchOrderList(pageNo, pageSize,"0",apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
    }

    @Override
    public void reloadData() {
         LogUtils.Logger.log("----重新frag走了待付钱");
        if(reloadable){
            // Goes back to page 1 and replaces the list.
            pageNo = 1;
            loadMode = 1;
            presenter.fetchOrderList(pageNo, pageSize,"0",apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (dataLoaded == false) {
            // Repeats on every resume until a page has loaded, using the current pageNo and
            // loadMode without resetting them.
            presenter.fetchOrderList(pageNo, pageSize,"0",apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }
    @Override
    public void showOrderData(NewOrderServiceAboutDatamodel datamodel) {
        // A response with any other code, or with a null result, leaves the flags and the list as
        // they were. A failed load-more steps pageNo back and marks the footer as failed.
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
                    // paging, so no load-more is offered.
                    if (count==0){
                         nowaitpayorderdatalay.setVisibility(View.VISIBLE);
                        orderAdapter.setNewData(orderList);
                        orderAdapter.loadMoreEnd();
                        orderAdapter.loadMoreComplete();
                        return;
                    }else {
                        nowaitpayorderdatalay.setVisibility(View.GONE);
                        orderAdapter.setNewData(orderList);
                    }
                }else {
                    // An empty appended page adds nothing, then reaches the count check below as a
                    // short page and ends paging.
                    if (count>0){
                        orderAdapter.addData(orderList);
                        orderAdapter.loadMoreComplete();
                    }
                }
                // A short page counts as the last one. With pageSize 10, a page of 7 rows calls
                // loadMoreEnd. A page of exactly 10 calls loadMoreComplete and allows another
                // load-more, even if the next page turns out empty.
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
    @Override
    public void showCommonData(NewCommonDataModel model) {
        // Only a code "0" result shows its description and reloads page 1 with the spinner
        // stopped; other codes change nothing here.
        if (TextUtils.equals(model.getStatus().getCode(),"0")) {
            showToast(model.getStatus().getDesc());
            pageNo = 1;
            loadMode = 1;
            allWaitpayServiceOrderSwipe.setRefreshing(false);
            presenter.fetchOrderList(pageNo, pageSize, "0",apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }
}
