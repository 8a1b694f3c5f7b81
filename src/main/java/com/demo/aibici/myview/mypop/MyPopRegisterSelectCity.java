/*
 * Builds and shows a city-picker popup with two grids, filled from a
 * RegisterSelectCityModel.DataBean: hot cities in two columns and all cities in three. setCityData
 * is the single entry point and runs a fixed order: store the inputs, inflate and bind the layout,
 * fill the grids and show the window, attach the click and dismiss listeners, then mark the popup
 * as showing. A click in either grid closes the window and passes the position, the city bean and
 * the adapter-supplied city name to the matching abstract method. Every call inflates a new layout
 * and creates a new PopupWindow.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.adapter.SelectHotCityRecyclerAdapter;
import com.demo.aibici.adapter.SelectOtherCityRecyclerAdapter;
import com.demo.aibici.model.RegisterSelectCityModel;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.itemdecoration.SpacesItemDecoration;

import java.util.List;

public abstract class MyPopRegisterSelectCity extends OverlayPopup {

    @BindView(R.id.pop_register_select_city_ll_hot_city)
    LinearLayout mLlHotCity;
    @BindView(R.id.pop_register_select_city_recycler_view_hot_city)
    RecyclerView mRVHotCity;
    @BindView(R.id.pop_register_select_city_ll_other_city)
    LinearLayout mLlOtherCity;
    @BindView(R.id.pop_register_select_city_recycler_view_other_city)
    RecyclerView mRVOtherCity;

    /**
     * The source of both city lists. It must be non-null before setupCityLists runs, because its
     * getters are called without a check.
     */
    private RegisterSelectCityModel.DataBean cityData;
    private View contentView;

    private SelectHotCityRecyclerAdapter hotCityAdapter;
    private SelectOtherCityRecyclerAdapter otherCityAdapter;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private boolean selectable = false;
    private String currentCity = "";

    public MyPopRegisterSelectCity(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    /**
     * Returns this for chaining. The order matters: the adapters must exist before
     * bindAdapterCallbacks can attach their listeners, and setupCityLists must create popupWindow
     * before its dismiss listener is set.
     */
    public MyPopRegisterSelectCity setCityData(RegisterSelectCityModel.DataBean cityData, String currentCity, boolean selectable) {
        this.cityData = cityData;
        this.currentCity = currentCity;
        this.selectable = selectable;
        initView();
        setupCityLists();
        bindAdapterCallbacks();
        setShowing(true);
        return this;
    }

    private void initView() {
        // context is inherited from OverlayPopup. The inflated view is kept in contentView so that
        // setupCityLists can wrap it in the PopupWindow.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_register_select_city, null);
        ButterKnife.bind(this, contentView);
    }

    private void setupCityLists() {
        // Opens the private preferences file named currentCityId along with an editor for it.
        preferences = context.getSharedPreferences("currentCityId", Context.MODE_PRIVATE);
        editor = preferences.edit();
        List<RegisterSelectCityModel.DataBean.HotcityBean> hotcity = cityData.getHotcity();
        // A null or empty list hides the hot-city section instead of showing an empty grid.
        if (hotcity != null && hotcity.size() > 0) {
            mLlHotCity.setVisibility(View.VISIBLE);
            hotCityAdapter = new SelectHotCityRecyclerAdapter(context);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            mRVHotCity.setLayoutManager(layoutManager);
            // The spacing is given in dp and converted to pixels. The hot grid uses 5dp between
            // items and 10dp below them.
            int spacingDp = DeviceUtils.dpToPx(context, 5f);
            int bottomSpacingDp = DeviceUtils.dpToPx(context, 10f);
            mRVHotCity.addItemDecoration(new SpacesItemDecoration(spacingDp, bottomSpacingDp));
            // The list is assigned straight to the adapter's field before setAdapter, so the grid
            // has its data at first layout.
            hotCityAdapter.cities = hotcity;
            mRVHotCity.setAdapter(hotCityAdapter);
        } else {
            mLlHotCity.setVisibility(View.GONE);
        }

        List<RegisterSelectCityModel.DataBean.AllcityBean> allcity = cityData.getAllcity();
        if (allcity != null && allcity.size() > 0) {
            mLlOtherCity.setVisibility(View.VISIBLE);
            otherCityAdapter = new SelectOtherCityRecyclerAdapter(context);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            mRVOtherCity.setLayoutManager(layoutManager);
            int spacingDp = DeviceUtils.dpToPx(context, 5f);
            // The all-cities grid uses 5dp both between and below items, which is tighter than the
            // hot grid's 10dp bottom gap.
            int bottomSpacingDp = DeviceUtils.dpToPx(context, 5f);
            mRVOtherCity.addItemDecoration(new SpacesItemDecoration(spacingDp, bottomSpacingDp));
            otherCityAdapter.cities = allcity;
            mRVOtherCity.setAdapter(otherCityAdapter);
        } else {
            mLlOtherCity.setVisibility(View.GONE);
        }

        // A new window is created on every call, so isShowing is false here and the block below
        // always runs.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
            // The background drawable is set before display so that outside touches can dismiss
            // the focusable window.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);

        }

    }

    private void bindAdapterCallbacks() {
        // an adapter is only created when its city list is not empty
        if (hotCityAdapter != null) {
            hotCityAdapter.setOnHotCityClickListener(new SelectHotCityRecyclerAdapter.OnHotCityClickListener() {
                @Override
                public void onItemClick(SelectHotCityRecyclerAdapter.ViewHolder holder, int position, RegisterSelectCityModel.DataBean.HotcityBean city, String currentCity) {
                    popupWindow.dismiss();
                    onHotCitySelected(position, city, currentCity);
                }
            });
        }
        if (otherCityAdapter != null) {
            otherCityAdapter.setOnOtherCityClickListener(new SelectOtherCityRecyclerAdapter.OnOtherCityClickListener() {
                @Override
                public void onItemClick(SelectOtherCityRecyclerAdapter.ViewHolder holder, int position, RegisterSelectCityModel.DataBean.AllcityBean city, String currentCity) {
                    popupWindow.dismiss();
                    onOtherCitySelected(position, city, currentCity);
                }
            });
        }
        // Sets popupWindow to null once the window closes, whether by a city click or an outside
        // touch, and reports through onPopupDismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                onPopupDismissed();
            }
        });
    }

    /**
     * Implemented by the caller, and called only after the window has been dismissed.
     */
    public abstract void onHotCitySelected(int position, RegisterSelectCityModel.DataBean.HotcityBean city, String currentCity);

    public abstract void onOtherCitySelected(int position, RegisterSelectCityModel.DataBean.AllcityBean city, String currentCity);
}
