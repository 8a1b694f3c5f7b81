/*
 * Binds each category row of a two-level list: it sets the row's title, reports clicks on the
 * row's header area through the adapter's child-click mechanism, and shows the row's service list
 * in a nested RecyclerView with its own inner adapter. Tapping a nested item shows that item's
 * service id in a toast and then opens the login screen. The nested RecyclerView keeps its current
 * click listener as a view tag, so a recycled row can swap it out.
 */
package com.demo.aibici.activity.newservice;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.demo.aibici.R;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.model.QualitydataModel;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class HealthServiceAdapter extends BaseQuickAdapter<QualitydataModel.ResultBean, BaseViewHolder> {
    /**
     * Used as the context for the nested layout manager, the toast and the login intent.
     */
    private RxAppCompatActivity activity;

    public HealthServiceAdapter(int layoutResId, @Nullable List<QualitydataModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, QualitydataModel.ResultBean item) {
        holder.setText(R.id.top_title_tx, item.getFullName());
        // Registers one_lable_lay for the outer adapter's child click listener; the handling lives
        // with whoever sets that listener.
        holder.addOnClickListener(R.id.one_lable_lay);
        // A null or empty service list clears the nested list for this row.
        if (item.getServiceList() != null && item.getServiceList().size() > 0) {
            final List<QualitydataModel.ResultBean.ServiceListBean> servicelistItem = item.getServiceList();
            // A new inner adapter is built on every bind, so the nested list always shows this
            // item's services.
            final HealthServiceInnerAdapter healthServiceInnerAdapter = new HealthServiceInnerAdapter(R.layout.new_inner_item_lay, servicelistItem, activity);
            RecyclerView recyclerView = holder.getView(R.id.top_listview);
            WrapContentLinearLayoutManager gridLayoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(healthServiceInnerAdapter);

            //监听事件
            Object oldListener = recyclerView.getTag(R.id.top_listview);
            // Recycled views still carry the listener from the row they showed before; removing it
            // first keeps one listener per RecyclerView instead of one per bind.
            if (oldListener instanceof RecyclerView.OnItemTouchListener) {
                recyclerView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldListener);
            }
            OnItemClickListener itemClickListener = new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the inner adapter's data, so it refers to a service of this
                    // row.
                    Toast.makeText(activity, healthServiceInnerAdapter.getData().get(position).getServiceId() + "", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(activity, NewUserLoginActivity.class);
                    activity.startActivity(i);
                }
            };
            recyclerView.addOnItemTouchListener(itemClickListener);
            // The tag is keyed by the nested list's own id and is read back on the next bind of
            // this view.
            recyclerView.setTag(R.id.top_listview, itemClickListener);

        } else {
            ((RecyclerView) holder.getView(R.id.top_listview)).setAdapter(null);
        }

    }
}
