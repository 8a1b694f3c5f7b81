/*
 * Shows a centered popup with a title and a three-column grid of cities, and reports the tapped
 * city to the subclass. show stores the list, title and flag, then runs three steps in order:
 * initView inflates the layout, setupPopup fills the grid and shows the window, and bindListeners
 * wires item clicks and dismissal. bindListeners depends on the popupWindow that setupPopup
 * creates. With a null or empty list no adapter is built, so only the title appears.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.adapter.SelectCityNewRecyclerViewAdapter;
import com.demo.aibici.model.CityNewModel;

import java.util.List;

/**
 * 显示城市名网格
 * 使用自定义的 SelectCityNewRecyclerViewAdapter 适配
 * 通过 {@link #show(List, String, boolean)} 来显示
 * 拥有一个抽象的点击选择事件回调 {@link #onCityItemClick(List, int, CityNewModel.DataBean, String)}
 */
public abstract class CityGridPopup extends BasePopupWindow {
    // 跟视图控件，标题TextView，列表RecyclerView
    private View rootView;
    private TextView titleView;
    private RecyclerView recyclerView;	// 网格控件

    /**
     * Opened on the currentCityId preferences file in private mode each time setupPopup runs,
     * together with its editor.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private List<CityNewModel.DataBean> cities; // 城市列表数据
    private boolean showAll = false; // 显示全部城市
    private String title = ""; // 对话框标题
    /**
     * Stays null when the city list is null or empty; bindListeners checks for that before adding
     * the click listener.
     */
    private SelectCityNewRecyclerViewAdapter adapter; // 数据适配器

    public CityGridPopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    /**
     * The same list object is handed to the adapter and later passed back unchanged to
     * onCityItemClick.
     */
    public CityGridPopup show(List<CityNewModel.DataBean> cities, String title, boolean showAll) {
        this.cities = cities;
        this.title = title;
        this.showAll = showAll;
        initView();
        setupPopup();
        bindListeners();
        setCancelable(true);
        return this;
    }

    /**
     * 初始化控件布局
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_select_city_new, null);
        titleView = (TextView) rootView.findViewById(R.id.activity_select_city_new_tv_title);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.activity_select_city_new_rv_citylist);
    }

    /**
     * 对弹出窗口进行设置
     * 这里只管显示，不管内容
     */
    private void setupPopup() {
        // 设置头部标题
        titleView.setText(title);
        // 初始化城市选中Id记忆缓存
        prefs = context.getSharedPreferences("currentCityId", Activity.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // 设置网格
        if (cities != null && cities.size() > 0) {
            adapter = new SelectCityNewRecyclerViewAdapter(context);
            // 设置RecyclerView列表数量布局
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context ,3);
            recyclerView.setLayoutManager(gridLayoutManager);
            // The list is assigned straight to the adapter's field before setAdapter, so the grid
            // draws from the caller's list.
            adapter.cities = cities;
            recyclerView.setAdapter(adapter);
        }

        // Popup直接进入屏幕
        popupWindow = new PopupWindow(rootView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop); // 设置动画弹出窗口
            popupWindow.setBackgroundDrawable(new BitmapDrawable());	// 设置弹出窗口为空白背景
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0); // 在指定位置显示弹出窗口
        }
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        // Skipped when no adapter was built, so an empty grid has no item clicks to handle.
        if (adapter != null) {
            adapter.setOnCityClickListener(new SelectCityNewRecyclerViewAdapter.OnCityClickListener() {
                @Override
                public void onItemClick(SelectCityNewRecyclerViewAdapter.ViewHolder viewHolder, int position, CityNewModel.DataBean cbean, String pageNum) {
                    // The window is dismissed before the subclass callback runs, and the callback
                    // receives the shared list, the tapped position, the item and the adapter's
                    // pageNum.
                    popupWindow.dismiss();
                    onCityItemClick(cities, position, cbean, pageNum);
                }
            });
        }

        // 设置Popup关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cleared so that the next show builds a fresh window; the dismissal is then
                // reported through onDismissed.
                popupWindow = null;
                onDismissed();
            }
        });
    }

    // 列表选择回调函数
    public abstract void onCityItemClick(List<CityNewModel.DataBean> cities, int position, CityNewModel.DataBean cbean, String pageNum);
}
