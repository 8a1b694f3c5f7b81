/*
 * Binds each category row to a title and a nested, non-scrolling list of its services, passing the
 * current keyword to every inner adapter it creates. The keyword is read at bind time, so
 * setKeyword affects only rows bound after the call.
 */
package com.demo.aibici.activity.newservice;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.QualitydataModel;
import com.demo.aibici.utils.view.FullyLinearLayoutManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewQualityAdapter extends BaseQuickAdapter<QualitydataModel.ResultBean, BaseViewHolder> {
    private RxAppCompatActivity activity;
    /**
     * Null until setKeyword is called; it is then handed to each inner adapter through
     * setPageName.
     */
    private String keyword;

    public NewQualityAdapter(int layoutResId, @Nullable List<QualitydataModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, QualitydataModel.ResultBean item) {
        holder.setText(R.id.top_title_tx, item.getFullName());
        if (item.getServiceList() != null && item.getServiceList().size() > 0) {
            final List<QualitydataModel.ResultBean.ServiceListBean> servicelistItem = item.getServiceList();
            // A new inner adapter and a new layout manager are created on every bind, so nothing
            // from a recycled row's previous item carries over.
            final NewQualityInnerAdapter healthServiceInnerAdapter = new NewQualityInnerAdapter(R.layout.new_inner_item_lay, servicelistItem, activity);
            healthServiceInnerAdapter.setPageName(keyword);
            RecyclerView recyclerView = holder.getView(R.id.top_listview);
            // the inner list never scrolls on its own; the outer list does the scrolling
            FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setSmoothScrollbarEnabled(true);
            // Auto-measure lets the nested list size itself to its content inside the outer row.
            layoutManager.setAutoMeasureEnabled(true);

            recyclerView.setLayoutManager(layoutManager);
            // Turning off nested scrolling keeps this list out of its parent's nested scroll
            // handling.
            recyclerView.setNestedScrollingEnabled(false);
            // Fixed size tells RecyclerView that changes to the adapter's content do not change
            // this view's own size.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(healthServiceInnerAdapter);
        } else {
            ((RecyclerView) holder.getView(R.id.top_listview)).setAdapter(null);
        }
    }
}
