/*
 * Shows the orders fetched with the status filter "5" in a paged list with pull-to-refresh and
 * load-more. Its paging follows the all-orders list: refreshData, lazyLoad and onResume fetch page
 * 1 in replace mode, reloadData fetches the next page in append mode, and showOrderData applies
 * each answer. The presenter is a CloseOrderPresenter, and the rows use the adapter whose pay and
 * confirm buttons stay hidden. Taps on those button views do nothing, and a row tap opens a detail
 * screen only for activity orders.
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
import com.demo.aibici.fragment.basefragment.NewMyBaseFragmentSecondBase;
import com.demo.aibici.model.NewOrderServiceAboutDatamodel;
import com.demo.aibici.utils.LogUtils.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * Description ${待评价}
 */
public class NewAllWaiEvealuateServiceOrderFrag extends NewMyBaseFragmentSecondBase<CloseOrderPresenter> implements CloseOrderContract.View2 {

    Unbinder unbinder2;
    @BindView(R.id.all_service_order_list)
    RecyclerView allServiceOrderList;
    @BindView(R.id.all_service_order_swipe)
    SwipeRefreshLayout allServiceOrderSwipe;
    @BindView(R.id.no_address_data_imag)
    ImageView noAddressDataImag;
    @BindView(R.id.no_orderdata_lay)
    RelativeLayout noOrderdataLay;

    /**
     * Adapter for the rows; the item click listener reads the tapped order from its data by
     * position.
     */
    private NewAllServiceWaitevealuateOrderAdapter adapter11;
    /**
     * Holds only the rows of the latest response; it is null when first passed to the adapter.
     */
    private List<NewOrderServiceAboutDatamodel.ResultBean> orders;


    /**
     * 1 makes the next response replace the rows; 2 makes it append.
     */
    private int pageMode = 1;
    /**
     * Page length; a shorter response ends load-more.
     */
    private int pageSize = 10;
    /**
     * One-based page to fetch next; raised by load-more, lowered again when a load-more response
     * fails.
     */
    private int pageNumber = 1;
    /**
     * Becomes true on the first response with code "0"; until then every onResume fetches again.
     */
    private boolean hasLoaded = false;
    /**
     * Set with hasLoaded; lazyLoad does nothing until it is true.
     */
    private boolean dataLoaded = false;


    @Override
    protected void initView() {
        presenter = new CloseOrderPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.order_info_about_activity_lay;
    }

    @Override
    protected void initData() {
        initRecyclerView(allServiceOrderList, allServiceOrderSwipe, 1, 4);
        // orders is still null here, so the list starts empty until a response arrives.
        adapter11 = new NewAllServiceWaitevealuateOrderAdapter(R.layout.new_service_order_my_item, orders);

        // Both cases are empty, so a tap on either button has no effect.
        adapter11.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.to_cofmorm_lay://确认
                        break;
                    case R.id.to_pay_lay://去支付

                        break;
                }
            }
        });

        adapter11.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //是否是活动
                switch (adapter11.getData().get(position).getOrderType()) {
                    case 3://活动的
                        Intent intent3 = new Intent(getActivity(), NewIsActivityOrderDetailAboutActivity.class);
                        intent3.putExtra("ordersercieidkeynew", adapter11.getData().get(position).getOrderServiceId());
                        startActivity(intent3);
                        Logger.log("活动订单id----------" + adapter11.getData().get(position).getOrderServiceId());
                        break;
                }

            }
        });
        bindAdapter(adapter11);
    }

    @Override
    protected void reloadData() {
        // With pages 1 and 2 shown, this asks for page 3 with filter "5" and appends it;
        // showOrderData lowers the number to 2 again if the code is not "0".
        pageNumber++;
        pageMode = 2;
        presenter.fetchOrderList(pageNumber, pageSize, "5", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);

    }

    @Override
    protected void refreshData() {
        pageNumber = 1;
        pageMode = 1;
        // The spinner is stopped before the request goes out; the fetch restarts at page 1 and
        // replaces every row.
        allServiceOrderSwipe.setRefreshing(false);
        presenter.fetchOrderList(pageNumber, pageSize, "5", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
    }


    @Override
    public void lazyLoad() {
        Logger.log("----重新frag走了全部loadData");


        // Starts again at page 1 and replaces the list.
        if (dataLoaded) {
            pageNumber = 1;
            pageMode = 1;
            presenter.fetchOrderList(pageNumber, pageSize, "5", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries on each resume with the current page until one response succeeds.
        if (!hasLoaded) {
            presenter.fetchOrderList(pageNumber, pageSize, "5", apiHelper, (RxAppCompatActivity) getActivity(), loadingPopup);
        }
    }

    @Override
    public void showOrderData(NewOrderServiceAboutDatamodel datamodel) {

        // With any status code other than "0", the list and the flags stay as they were. A
        // load-more page number goes back and its footer is marked failed.
        if (TextUtils.equals(datamodel.getStatus().getCode(), "0")) {


            hasLoaded = true;
            dataLoaded = true;
            // A null result leaves the rows untouched even though both flags are already set.
            if (datamodel.getResult() != null) {

                orders = datamodel.getResult();
                int size = (orders == null) ? 0 : orders.size();

                if (pageMode == 1) {
                    // An empty first page shows the empty-state layout, clears the rows and closes
                    // load-more, returning before the page-size check.
                    if (size == 0) {
                        noOrderdataLay.setVisibility(View.VISIBLE);
                        adapter11.setNewData(orders);
                        adapter11.loadMoreEnd();//显示没有更多数据
                        adapter11.loadMoreComplete();
                        return;
                    }
                    noOrderdataLay.setVisibility(View.GONE);

                    adapter11.setNewData(orders);

                } else if (size > 0) {
                    adapter11.addData(orders);
                    adapter11.loadMoreComplete();
                }

                // With pageSize 10, a page of 4 rows ends the list and a full page of 10 keeps
                // load-more open for one more request.
                if (size < pageSize) {
                    adapter11.loadMoreEnd();//显示没有更多数据
                } else {
                    adapter11.loadMoreComplete();
                }

            }
        } else if (pageMode == 2) {
            pageNumber--;
            adapter11.loadMoreFail();
        }


    }


}
