/*
 * Shows the third-level services of one service category in a vertical list, or an "in
 * development" message when the category has none. handleEvent receives the category data and
 * calls initData, which counts the items across all groups to choose between the two states.
 * Clicking a group title opens MyPublicServerChildActivity for that group. Item and like clicks
 * are passed to the host only when it is MainHomeNewActivity. initView has to run before the empty
 * case for the message to be set, because it loads the city preferences.
 */
package com.demo.aibici.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.demo.aibici.R;
import com.demo.aibici.activity.homepage.MainHomeNewActivity;
import com.demo.aibici.activity.publicservice.MyPublicServerChildActivity;
import com.demo.aibici.adapter.MainHomeNewServiceInfoListAdapter;
import com.demo.aibici.adapter.MainHomeNewThreeLevelServiceInfoListAdapter;
import com.demo.aibici.fragment.basefragment.MyBaseFragment;
import com.demo.aibici.model.ServiceProductListModel;

/**
 * 主界面功能中心切换对应功能后的悬浮项
 */
public class HomeServiceInfoFragment extends MyBaseFragment implements
        MainHomeNewServiceInfoListAdapter.OnTitleClickListener {

    @BindView(R.id.fragment_service_info_recycleview)
    public RecyclerView mRecyclerViewLiving;

    @BindView(R.id.fragment_service_info_nestedsv_nodata)
    public NestedScrollView mNestedSvNodata;

    @BindView(R.id.fragment_service_info_tv_nodata)
    public TextView mTvNodata;
    // =============================================================================================

    private ServiceProductListModel.DataBean serviceData;
    /**
     * Preferences file currentCityId, read for currentCityName when the category has no services.
     */
    private SharedPreferences cityPrefs;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_info;
    }

    @Override
    public void initView() {
        cityPrefs = getContext().getSharedPreferences("currentCityId", Activity.MODE_PRIVATE);
    }

    @Override
    public void initData() {
        // Returns until the view exists and handleEvent has supplied data.
        if (!isViewCreated || serviceData == null) return;

        int serviceDataChildSize = 0;
        // Example: groups with 2, 0 and 3 items add up to 5, so the list is shown; if every group
        // is empty the total is 0 and the message is shown.
        for (int k = 0; k < serviceData.getChild().size(); k++) {
            serviceDataChildSize +=
                    serviceData.getChild().get(k).getChild().size();
        }

        if (serviceDataChildSize > 0) {
            mRecyclerViewLiving.setVisibility(View.VISIBLE);
            mNestedSvNodata.setVisibility(View.GONE);
            MainHomeNewServiceInfoListAdapter adapter =
                    new MainHomeNewServiceInfoListAdapter(getContext());
            adapter.setOnTitleClickListener(this); // 设置分组标题点击事件
            // Empty groups are skipped, so every group in the adapter has at least one item, and
            // adapter positions can differ from positions in serviceData.
            adapter.childList.clear();
            for (int i = 0; i < serviceData.getChild().size(); i++) {
                ServiceProductListModel.DataBean.ChildBeanX appInfo =
                        serviceData.getChild().get(i);
                if (appInfo == null || appInfo.getChild().size() <= 0) continue;
                adapter.childList.add(appInfo);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerViewLiving.setLayoutManager(layoutManager);
            mRecyclerViewLiving.setAdapter(adapter);
            // 设置子类点击事件
            bindAdapterListeners(adapter);
        } else {
            mRecyclerViewLiving.setVisibility(View.GONE);
            // Detaching the adapter drops the rows of the previous category.
            mRecyclerViewLiving.setAdapter(null);
            mNestedSvNodata.setVisibility(View.VISIBLE);

            // If initView has not run, cityPrefs is null and the message keeps its earlier text.
            if (cityPrefs != null) {
                String currentCityName =
                        cityPrefs.getString("currentCityName", "");
                // Both names are cut to their first two characters; for city name ABCD and short
                // name XYZ the text reads [ AB ]地区的[ XY ]服务正在努力, with 开发中... on the next line.
                if (!TextUtils.isEmpty(currentCityName)
                        && currentCityName.length() > 2)
                    currentCityName = currentCityName.substring(0, 2);

                String shortName = serviceData.getShortName();
                if (!TextUtils.isEmpty(shortName) && shortName.length() > 2)
                    shortName = shortName.substring(0, 2);

                mTvNodata.setText("[ " + currentCityName + " ]地区的[ "
                        + shortName + " ]服务正在努力\n开发中...");
            }
        }
    }

    @Override
    public void handleEvent(Object... obj) {
        // Reads the category from obj[0]; a value of any other type fails the cast.
        serviceData =
                (ServiceProductListModel.DataBean) obj[0];
        initData();
    }

    /**
     * initData creates a new adapter each time, so these listeners are set on every new adapter.
     */
    public void bindAdapterListeners(MainHomeNewServiceInfoListAdapter adapter) {
        adapter.setOnChildItemClickListener(
                new MainHomeNewThreeLevelServiceInfoListAdapter.OnItemClickListener2() {
                    @Override
                    public void onItemClick(MainHomeNewThreeLevelServiceInfoListAdapter.ViewHolder holder,
                                            int position,
                                            ServiceProductListModel.DataBean.ChildBeanX.ChildBean item) {
                        if (activity != null && activity instanceof MainHomeNewActivity)
                            ((MainHomeNewActivity) activity).onServiceItemClick(item);
                    }
                });
        adapter.setOnChildLikeClickListener(new MainHomeNewThreeLevelServiceInfoListAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(MainHomeNewThreeLevelServiceInfoListAdapter.ViewHolder holder, int position, ServiceProductListModel.DataBean.ChildBeanX.ChildBean item) {
                // Likes are ignored unless the host is MainHomeNewActivity, which receives both
                // the row holder and the item.
                if (activity == null || !(activity instanceof MainHomeNewActivity)) return;
                ((MainHomeNewActivity) activity).onFavoriteClick(holder, item);
            }
        });
    }

    @Override
    public void onTitleClick(int position, ServiceProductListModel.DataBean.ChildBeanX data) {
        // Opens the group's own service screen, passing the group's id and full name as the
        // serviceId and serviceTitle extras.
        Intent intent = new Intent(getContext(), MyPublicServerChildActivity.class);
        intent.putExtra("serviceId", data.getServiceId());
        intent.putExtra("serviceTitle", data.getFullName());
        startActivity(intent);
    }

}
