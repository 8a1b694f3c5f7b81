/*
 * Shows a full-width popup with a title and a ListView of cities backed by CityListAdapter, and
 * forwards the tapped row to the subclass. show stores the list, title and showAll flag, then runs
 * initView, setupPopup and bindListeners in that order. setupPopup both attaches the adapter and
 * shows the window, and bindListeners needs the window it creates. Tapping a row dismisses the
 * popup first and then calls onCityItemClick.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.adapter.CityListAdapter;
import com.demo.aibici.model.CityNewModel;

import java.util.List;

/**
 * 显示城市名列表
 * 使用自定义的 CityListAdapter 适配
 * 通过 {@link #show(List, String, boolean)} 来显示
 * 拥有一个抽象的点击选择事件回调 {@link #onCityItemClick(List, AdapterView, View, int, long)}
 */
public abstract class CityListPopup extends BasePopupWindow {
    // 跟视图控件，标题TextView，列表ListView
    private View rootView;
    private TextView titleView;
    private ListView listView;	// 列表控件

    /**
     * Opened on the currentCityId preferences file in private mode on each setupPopup, together
     * with its editor.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private List<CityNewModel.DataBean> cities; // 城市列表数据
    private boolean showAll = false; // 显示全部城市
    private String title = ""; // 对话框标题

    public CityListPopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    public CityListPopup show(List<CityNewModel.DataBean> dataBeans, String title, boolean showAll) {
        this.cities = dataBeans;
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
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_select_city, null);
        titleView = (TextView) rootView.findViewById(R.id.activity_select_city_tv_title);
        listView = (ListView) rootView.findViewById(R.id.activity_select_city_lv_citylist);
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

        // 设置列表
        CityListAdapter adapter = new CityListAdapter(context, showAll);
        if (cities != null && cities.size() > 0) {
            // The adapter reads the same list object that was passed to show.
            adapter.dataList = cities;
            listView.setAdapter(adapter);
        }

        // Popup弹出从底部进入屏幕
        popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop); // 设置动画弹出窗口
            popupWindow.setBackgroundDrawable(new BitmapDrawable());	// 设置弹出窗口为空白背景
            // LEFT gravity with zero offsets places the window against the left edge of the window
            // that parentView belongs to.
            popupWindow.showAtLocation(parentView, Gravity.LEFT, 0, 0);// 在指定位置显示弹出窗口
        }
    }

    private void bindListeners() {
        // 绑定事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismiss comes before the callback, which receives the shared list plus the
                // ListView's own parent, row view, position and id unchanged.
                popupWindow.dismiss();
                onCityItemClick(cities, parent, view, position, id);
            }
        });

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
    public abstract void onCityItemClick(List<CityNewModel.DataBean> cities, AdapterView<?> parent, View view, int position, long id);
}
