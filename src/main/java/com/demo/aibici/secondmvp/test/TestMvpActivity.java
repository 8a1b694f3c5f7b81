/*
 * Shows wallet balance-change records in a RecyclerView with swipe refresh and load-more paging.
 * initData, refreshData and loadMoreData each ask the presenter for one page; the presenter
 * returns raw JSON to showData, which replaces or extends the list according to requestType and
 * stops load-more after a short page.
 */
package com.demo.aibici.secondmvp.test;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.model.UseableMoneyModel;
import com.demo.aibici.secondmvp.basemvp.MyBaseMvpActivity;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.List;

public class TestMvpActivity extends MyBaseMvpActivity<UseableMoneyPresenterImpl> implements UseableMoneyContract.View2 {

    @BindView(R.id.useable_money_listview_id)
    RecyclerView useableMoneyListviewId;
    @BindView(R.id.swip_resh_lay_id)
    SwipeRefreshLayout swipReshLayId;

    /**
     * Holds only the latest page parsed in showData, not everything shown; it is still null when
     * initData builds the adapter.
     */
    private List<UseableMoneyModel.DataBean> dataList;

    private MyUseableAdapter adapter16;

    private int pageIndex = 1;
    private int pageSize = 1;
    /**
     * 1 makes the next reply replace the list (first load or refresh), 2 appends it (load more);
     * each loader sets it before calling the presenter.
     */
    private int requestType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_mvp;
    }

    @Override
    protected void initPresenter() {
        presenter = new UseableMoneyPresenterImpl();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {


        setRecyclerViewWithRefresh(useableMoneyListviewId,swipReshLayId,1,3);

        adapter16 = new MyUseableAdapter(R.layout.useable_money_item, dataList);

        adapter16.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, which holds every appended page, rather than
                // from dataList.
                showToast("点击了----"+position+"-------"+adapter16.getData().get(position).getWalletChangeTypeName());
            }
        });

        setAdapterWithLoadMore(adapter16);

        presenter.loadData(pageIndex,pageSize,apiUtil,this,loadingPop);

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void refreshData() {

        requestType = 1;
        pageIndex = 1;

        adapter16.setEnableLoadMore(false);

        swipReshLayId.setRefreshing(false);

        presenter.loadData(pageIndex,pageSize,apiUtil,this,loadingPop);
    }


    @Override
    protected void loadMoreData() {
        requestType = 2;
        // Advanced before the request, so with pageSize 1 each load-more asks for one more record:
        // page 2, then page 3.
        pageIndex += 1;
        presenter.loadData(pageIndex, pageSize, apiUtil, this, loadingPop);
    }

    @Override
    public void showData(String data) {
        UseableMoneyModel moneyModel = GsonUtils.fromJson(data,UseableMoneyModel.class);
        if (moneyModel != null) {
            dataList = moneyModel.getData();

            int itemCount = dataList == null ? 0 :dataList.size();

            if (requestType == 1) {
                adapter16.setNewData(dataList);
            } else {
                if (itemCount>0){
                    adapter16.addData(dataList);
                    adapter16.loadMoreComplete();
                }
            }

            // With pageSize 1, an empty reply gives itemCount 0 < 1, so loadMoreEnd stops further
            // paging; one record leads to loadMoreComplete, so the next scroll can load again.
            if (itemCount<pageSize){
                adapter16.loadMoreEnd();
                ToastUtil.show("没有更多数据了");
            }else {
                adapter16.loadMoreComplete();
            }
        }
    }
}
