/*
 * Renders each result group as a title row with a nested vertical list of its services. convert
 * sets the title and registers one_lable_lay as a clickable child for the outer adapter's
 * listener. When the group has services, it rebuilds the nested RecyclerView with a
 * TeacherServiceInnerAdapter. Rows are recycled, so the touch listener added to the nested list is
 * stored in its tag and removed on the next bind, leaving at most one per list.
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

public class TeacherServiceAdapter extends BaseQuickAdapter<QualitydataModel.ResultBean,BaseViewHolder>{
    private RxAppCompatActivity activity;

    public TeacherServiceAdapter(int layoutResId, @Nullable List<QualitydataModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, QualitydataModel.ResultBean item) {
        helper.setText(R.id.top_title_tx,item.getFullName());
        helper.addOnClickListener(R.id.one_lable_lay);
        RecyclerView in = helper.getView(R.id.top_listview);
        // The tag holds the listener from this recycled view's previous bind; removing it first
        // keeps a single click handler on the nested list.
        Object oldListener = in.getTag(R.id.top_listview);
        if (oldListener != null) {
            in.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldListener);
            in.setTag(R.id.top_listview, null);
        }
        // Rows whose service list is null or empty get no inner adapter.
        if(item.getServiceList()!=null&&item.getServiceList().size()>0){
            List<QualitydataModel.ResultBean.ServiceListBean> serviceList = item.getServiceList();
            final TeacherServiceInnerAdapter innerAdapter = new TeacherServiceInnerAdapter(R.layout.new_inner_item_lay, serviceList,activity);
            // A fresh layout manager is set on each bind along with the new adapter.
            in.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            in.setAdapter(innerAdapter);
            // Clicking an inner item shows a toast with its service id and opens
            // NewUserLoginActivity.
            OnItemClickListener listener = new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Toast.makeText(activity,innerAdapter.getData().get(position).getServiceId()+"",Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(activity,  NewUserLoginActivity.class);
                    activity.startActivity(intent);
                }
            };
            in.addOnItemTouchListener(listener);
            // Saved in the tag so the next convert on this view can find and remove it.
            in.setTag(R.id.top_listview, listener);
        } else {
            // Clearing the adapter stops a recycled row from still showing a previous group's
            // services.
            in.setAdapter(null);
        }

    }
}
