/*
 * Lets the user pick a city in three ways: from the current city found by a Baidu location fix,
 * from a grid of hot cities, or from a two-pane list of provinces and their cities. initViews
 * creates the presenter, and loadData asks it for hot cities and for all provinces; the results
 * come back through showHotCities and showAllCities, which build the adapters. Each pick stores
 * the area code under "allkeeplocationdefault" and the name under "selectedlocationctiy" in shared
 * preferences. It then sets result code 800 with the same two values as extras and finishes. A
 * pick can be a hot city, a city row, or the back button when the shown city matches a loaded
 * city. LocationReceiver writes coordinates to preferences, and locateState decides whether a
 * fresh city name or the stored one is displayed.
 */
package com.demo.aibici.activity.newlocationabout;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.model.NewAllProAndCityModel;
import com.demo.aibici.model.NewAreaHotModel;
import com.demo.aibici.neweasemob.EasemobListener;
import com.demo.aibici.neweasemob.EaseMobManager;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.AppPrefs;
import com.demo.aibici.utils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Collections;
import java.util.List;

/**
 * 城市选择
 */

public class LocationNewActivity extends NewMyBaseMvpActivity<LocationPresenterImpl> implements LocationContract.LocationView{


    /**
     * Views of the included title bar; the binder fills these fields on creation and sets them
     * back to null in unbind.
     */
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;

    @BindView(R.id.location_img)
    ImageView locationImg;
    @BindView(R.id.location_reset_img)
    ImageView locationResetImg;
    @BindView(R.id.location_reset_tx)
    TextView locationResetTx;
    @BindView(R.id.location_rest_lay)
    RelativeLayout locationRestLay;
    /**
     * Shows the located city name; the back button compares its trimmed text against every loaded
     * city name.
     */
    @BindView(R.id.current_loc)
    TextView currentCity;
    /**
     * Hot city grid, filled by showHotCities.
     */
    @BindView(R.id.location_list_view)
    RecyclerView locatonRecyView;
    /**
     * Province column; the selected province decides what cityRecyView lists.
     */
    @BindView(R.id.privice_list)
    RecyclerView priviceRecyView;
    @BindView(R.id.city_list)
    RecyclerView cityRecyView;
    /**
     * Outer scroll view whose position switches the two lists' nested scrolling on and off.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    //声明LocationClient对象
    private LocationClient locationClient = null;



    /**
     * 状态栏颜色设置
     */
    private ImmersionBar statusBarManager;


    /**
     * Sets up the screen in order: the permission request, the status bar, the back handler, the
     * comparators, the first location request, and then the lists.
     */
    @Override
    protected void initData() {
        // A grant calls startLocation again; because the client already exists by then, that call
        // only restarts it.
        initPermissions();
        statusBarManager = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        statusBarManager.init();


            setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
                @Override
                public void onLeftClick() {
                    // With provinces null or empty the back click does nothing at all, and the
                    // screen stays open.
                    if (provinces !=null&&provinces.size()>0){
                        for (int i = 0;i<provinces.size();i++){
                            List<NewAllProAndCityModel.ResultBean.SubBeanX> city =provinces.get(i).getSub();
                            for(int j=0;j<city.size();j++){
                                // Only an exact name match produces a result; a blank or unmatched
                                // current city yields no result from this handler.
                                if(TextUtils.equals(city.get(j).getAreaName(),currentCity.getText().toString().trim())){
                                    Intent intent =new Intent();
                                    AppPrefs.SharedPreferenceStore.getInstance(LocationNewActivity.this)
                                            .putValue("allkeeplocationdefault",city.get(j).getAreaCode());
                                    AppPrefs.SharedPreferenceStore.getInstance(LocationNewActivity.this).putValue("selectedlocationctiy",city.get(j).getAreaName());
                                    intent.putExtra("selectedlocationctiy",city.get(j).getAreaName());
                                    intent.putExtra("selectedareacodekey", city.get(j).getAreaCode());
                                    setResult(800,intent);
                                    // The break leaves only the inner loop, so the remaining
                                    // provinces are still scanned.
                                    break;
                                }
                            }

                        }
                        // Without a match, no result was set in this handler, so the caller gets
                        // any earlier result, by default canceled.
                        finish();
                    }

                }
                @Override
                public void onRightClick() {
                }

                @Override
                public void onOtherClick() {
                }
            });


        // The comparators are used later by showAllCities to order provinces and cities by their
        // sort letters.
        cityDataManager = CityDataManager.getInstance();
        provinceComparator = new CityLetterComparator();
        cityComparator = new SubCityLetterComparator();
        listener.titleText.setText("城市定位");
        // Loop count 1 plays the animated reset icon once.
        Glide.with(this)
                .load(R.drawable.location_reset)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(locationResetImg, 1));
        //启动定位
        startLocation();
        // Called before the province and city lists get their layout managers; its arguments are
        // passed as they stand.
        initRecyclerView(locatonRecyView, 2, 4);

        priviceRecyView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cityRecyView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        priviceRecyView.setFocusable(false);
        cityRecyView.setFocusable(false);
        locatonRecyView.setFocusable(false);
        // Nested scrolling starts off so that the outer scroll view takes every drag until the
        // bottom is reached.
        cityRecyView.setNestedScrollingEnabled(false);
        priviceRecyView.setNestedScrollingEnabled(false);
        // At the top nested scrolling is turned off, at the bottom it is turned on, and in between
        // it is left as it was. For example, with a content height of 2000, a view height of 800
        // and scrollY 1200, 2000 <= 800 + 1200 holds, so both lists get nested scrolling.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mScrollView.getScrollY() == 0) { //置顶
                    cityRecyView.setNestedScrollingEnabled(false);
                    priviceRecyView.setNestedScrollingEnabled(false);
                } else if ((mScrollView.getChildAt(0).getMeasuredHeight() <= mScrollView.getHeight() + mScrollView.getScrollY())) { //置底
                    cityRecyView.setNestedScrollingEnabled(true);
                    priviceRecyView.setNestedScrollingEnabled(true);
                }
            }
        });
    }

    /**
     * Set from the model by showAllCities, read by the back handler, and emptied in onDestroy.
     */
    private List<NewAllProAndCityModel.ResultBean> provinces;
    private CityDataManager cityDataManager;
    private CityLetterComparator provinceComparator;
    private SubCityLetterComparator cityComparator;

    /**
     * onDenied does nothing, so without a grant location depends only on the direct startLocation
     * call in initData.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initPermissions() {
        EaseMobManager.getInstance().requestPermissions(this, new EasemobListener() {
            @Override
            public void onGranted() {
                startLocation();
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }


    /**
     * Creates and configures the client only once and registers a single listener; any later call
     * just starts the existing client again. setLocationOption must run after the client exists
     * and before start.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.start();
            return;
        }
        locationClient = new LocationClient(getApplicationContext()); //声明LocationClient类
        setLocationOption();
        locationClient.registerLocationListener(new LocationReceiver());
        //开始定位
        locationClient.start();
    }


    /**
     * 定位状态：1 首次定位，2 点击后重新定位
     */
    private int locateState = 1;

    /**
     * Reset click: shows the placeholder text, switches locateState to 2, replays the icon once
     * and requests a new fix. It relies on initData having already created locationClient.
     */
    @OnClick({R.id.location_rest_lay})
    public void onViewClicked() {
        //恢复定位
        currentCity.setText("正在定位...");
      locateState =2;
        Glide.with(this)
                .load(R.drawable.location_reset)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(locationResetImg, 1));
        locationClient.start();

    }
    /**
     * 显示热门城市的数据
     * @param allAllArae
     */
    @Override
    public void showHotCities(NewAreaHotModel allAllArae) {
        // Builds the grid only for status code "0" with a non-empty result; otherwise the grid
        // keeps whatever adapter it had.
        if(TextUtils.equals(allAllArae.getStatus().getCode(), "0")&& allAllArae.getResult() !=null && allAllArae.getResult().size() >0 ){
         final LocationHotCityAdapter hotCityAdapter = new LocationHotCityAdapter(R.layout.hot_city_item, allAllArae.getResult());
         locatonRecyView.setAdapter(hotCityAdapter);
            hotCityAdapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent =new Intent();
                    // The position indexes the adapter's own data list, so the stored code and
                    // name belong to the tapped cell.
                    AppPrefs.SharedPreferenceStore.getInstance(LocationNewActivity.this).putValue("allkeeplocationdefault", hotCityAdapter.getData().get(position).getAreaCode());
                    AppPrefs.SharedPreferenceStore.getInstance(LocationNewActivity.this).putValue("selectedlocationctiy", hotCityAdapter.getData().get(position).getAreaName());
                    intent.putExtra("selectedlocationctiy",   hotCityAdapter.getData().get(position).getAreaName());
                    intent.putExtra("selectedareacodekey",  hotCityAdapter.getData().get(position).getAreaCode());
                    setResult(800,intent);
                    finish();

                }
            });


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // provinces is the model's own result list, so clear empties that list too.
        if(provinces !=null){
            provinces.clear();
        }
    }

    /**
     * 显示所有的省的 城市数据
     * @param proAndCityModel
     */
    @Override
    public void showAllCities(NewAllProAndCityModel proAndCityModel) {
        // Any status code other than "0", or a missing or empty result, leaves both lists untouched.
        if(TextUtils.equals(proAndCityModel.getStatus().getCode(), "0") && proAndCityModel.getResult() != null && proAndCityModel.getResult().size() > 0) {
            // Keeps the model's list itself; the sort below reorders it in place.
            provinces= proAndCityModel.getResult();
                        for(int i =0;i<provinces.size();i++) {
                // Three names get a fixed pinyin, and every other name is converted from its first
                // character only. An empty area name makes substring(0, 1) throw.
                String pinyin = provinces.get(i).getAreaName().equals("重庆")?"chong":provinces.get(i).getAreaName().equals("河南省")?"he":provinces.get(i).getAreaName().equals("黑龙江省")?"hei":
                        pinyinHelper.getPinyin(provinces.get(i).getAreaName().substring(0, 1));
                provinces.get(i).setNewName(provinces.get(i).getAreaName());

                // Only the first pinyin letter counts. For example, "河南省" gives "he", so the
                // letter is "H" and it passes [A-Z]. Any first character outside A–Z gets "#".
                String firstLetter =pinyin.substring(0,1).toUpperCase();
                if(firstLetter.matches("[A-Z]")){
                    provinces.get(i).setNewSortLetters(firstLetter.toUpperCase());
                }else{
                    provinces.get(i).setNewSortLetters("#");
                }
            }
            // Sorting happens before the selection is set, so index 0 is the first province in
            // sorted order.
            Collections.sort(provinces,provinceComparator);
            // The first province is marked as checked and as the selected position, and its cities
            // fill the right-hand list at start.
            provinces.get(0).setIscheck(true);
            final  AllProAndCitySelectAdapter adapter =new  AllProAndCitySelectAdapter(R.layout.pro_item,provinces,this);
            priviceRecyView.setAdapter(adapter);
            adapter.setSelectedPosition(0);
            final List<NewAllProAndCityModel.ResultBean.SubBeanX> mycitys =adapter.getData().get(0).getSub();
            for(int j =0;j<mycitys.size();j++){
                // Same letter rule as for provinces, but with a different set of fixed names.
                String pinyin= mycitys.get(j).getAreaName().equals("重庆市")?"chong":mycitys.get(j).getAreaName().equals("长沙市")?"chang": mycitys.get(j).getAreaName().equals("黑龙江省")?"hei":pinyinHelper.getPinyin(mycitys.get(j).getAreaName().substring(0,1));
                mycitys.get(j).setNewName(mycitys.get(j).getAreaName());
                String firstLetter =pinyin.substring(0,1).toUpperCase();
                if(firstLetter.matches("[A-Z]")){
                    mycitys.get(j).setNewSortLetters(firstLetter.toUpperCase());
                }else{
                    mycitys.get(j).setNewSortLetters("#");

                }
            }
            // Sorts the province's own sub list in place, so the adapter shows that same reordered
            // list.
            Collections.sort(mycitys,cityComparator);
            final  CitySelectAdapter cityAdapter = new CitySelectAdapter(R.layout.pro_city_item,mycitys);
            cityRecyView.setAdapter(cityAdapter);
            cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent intent =new Intent();
                    AppPrefs.SharedPreferenceStore.getInstance(LocationNewActivity.this).putValue("allkeeplocationdefault", cityAdapter.getData().get(position).getAreaCode());
                    AppPrefs.SharedPreferenceStore.getInstance(LocationNewActivity.this).putValue("selectedlocationctiy", cityAdapter.getData().get(position).getAreaName());
                    intent.putExtra("selectedlocationctiy",  cityAdapter.getData().get(position).getAreaName());
                    intent.putExtra("selectedareacodekey",  cityAdapter.getData().get(position).getAreaCode());
                    setResult(800,intent);
                    finish();
                }
            });
            // A province click recomputes the letters and re-sorts that province's cities, then
            // replaces the city adapter. Repeating this for the same province gives the same
            // order.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
                    List<NewAllProAndCityModel.ResultBean.SubBeanX> citys =   adapter.getData().get(position).getSub();
                    for(int j =0;j<citys.size();j++){
                        String pinyin= citys.get(j).getAreaName().equals("重庆市")?"chong":citys.get(j).getAreaName().equals("长沙市")?"chang": citys.get(j).getAreaName().equals("黑龙江省")?"hei":pinyinHelper.getPinyin(citys.get(j).getAreaName().substring(0,1));
                        citys.get(j).setNewName(citys.get(j).getAreaName());

                        String firstLetter =pinyin.substring(0,1).toUpperCase();
                        if(firstLetter.matches("[A-Z]")){
                            citys.get(j).setNewSortLetters(firstLetter.toUpperCase());
                        }else{
                            citys.get(j).setNewSortLetters("#");

                        }
                    }
                    Collections.sort(citys,cityComparator);
                    final  CitySelectAdapter cityAdapter = new CitySelectAdapter(R.layout.pro_city_item,citys);
                    cityRecyView.setAdapter(cityAdapter);
                    // Updates the highlighted province after the new city adapter is set.
                    adapter.setSelectedPosition(position);
                    cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent =new Intent();
                            AppPrefs.SharedPreferenceStore.getInstance(LocationNewActivity.this).putValue("allkeeplocationdefault", cityAdapter.getData().get(position).getAreaCode());
                            AppPrefs.SharedPreferenceStore.getInstance(LocationNewActivity.this).putValue("selectedlocationctiy", cityAdapter.getData().get(position).getAreaName());
                            intent.putExtra("selectedlocationctiy",  cityAdapter.getData().get(position).getAreaName());
                            intent.putExtra("selectedareacodekey",  cityAdapter.getData().get(position).getAreaCode());
                            setResult(800,intent);
                            finish();
                        }
                    });
                }
            });


        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }


    /**
     * Sends both requests through the presenter made in initViews, so initViews has to run first.
     */
    @Override
    protected void loadData() {

        presenter.loadHotCities(apiUtil,this,loadingPop);
        presenter.loadAllCities(apiUtil,this,loadingPop);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_new;
    }

    @Override
    protected void initViews() {
        // The presenter is created here rather than in a constructor, which is why loadData
        // depends on the order of setup calls.
        presenter=new LocationPresenterImpl();
    }

    /**
     * 汉字转换拼音工具
     */
    private PinyinConverter pinyinHelper =new PinyinConverter();
    /**
     * 设置定位参数包括：定位模式（高精度定位模式，低功耗定位模式和仅用设备定位模式），
     * 返回坐标类型，是否返回地址信息等
     */
    private void setLocationOption() {

        // Configures the client once; the receiver stops the client after every callback, so each
        // start yields one result even though a 1000 ms interval is set.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置高精准度定位模式；
        // "bd09ll" selects Baidu's latitude and longitude coordinate system for the returned
        // values.
        option.setCoorType("bd09ll"); //设置返回定位结果的坐标系
        option.setScanSpan(1000); //设置发起定位请求的间隔，int类型，单位ms

        option.setIsNeedAddress(true);  //设置是否需要地址信息
        // GPS stays off, so fixes come from the SDK's other sources in high-accuracy mode.
        option.setOpenGps(false); //设置是否打开gps
        option.setLocationNotify(true);  //设置当卫星定位有效时按照1S1次频率输出卫星定位结果
        option.setIsNeedLocationDescribe(true);  //设置是否需要位置描述

        option.setIsNeedLocationPoiList(true);   //设置是否需要返回周边POI列表
        option.setIgnoreKillProcess(false);    //设置stop时是否保留定位服务进程
        option.SetIgnoreCacheException(false);   //设置是否收集Crash信息
        option.setEnableSimulateGps(false);   //设置是否允许模拟GPS结果


        locationClient.setLocOption(option);


    }


    /**
     * 继承BDAbstractLocationListener,并实现 onReceiveLocation回调方法
     */
    class LocationReceiver extends BDAbstractLocationListener {


        /**
         * Runs on every fix. It stores the latitude and longitude first, whatever locateState
         * holds, then updates the city text and stops the client.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            //获取城市信息
            String city = bdLocation.getCity();
            //获取纬度信息
            String LOCATION_LATITUDE = String.valueOf(bdLocation.getLatitude());
            //获取经度信息
            String LOCATION_LONGITUDE = String.valueOf(bdLocation.getLongitude());

            AppPrefs.SharedPreferenceStore.getInstance(LocationNewActivity.this).putValue("LOCATION_LATITUDE", LOCATION_LATITUDE);
            AppPrefs.SharedPreferenceStore.getInstance(LocationNewActivity.this).putValue("LOCATION_LONGITUDE", LOCATION_LONGITUDE);

            // A null or empty city becomes "" so that setText and the stored "current" value never
            // receive null.
            if (TextUtils.isEmpty(city)) {
                city ="";
            }


            LogUtils.Logger.log("当前城市-------" + city);
            LogUtils.Logger.log("当前城市-------" + bdLocation.getAdCode());
            LogUtils.Logger.log("当前城市-------" + bdLocation.getCityCode());


            // On the first fix the new city is shown and saved as "current". After a reset click
            // the saved value is shown instead, even though a new city was just found.
            if (locateState == 1) {
                currentCity.setText(city);
                AppPrefs.SharedPreferenceStore.getInstance(LocationNewActivity.this).putValue("current", currentCity.getText().toString());
            } else {
                currentCity.setText(AppPrefs.SharedPreferenceStore.getInstance(LocationNewActivity.this).getString("current"));
            }

            //停止定位
            locationClient.stop();
        }


    }


}
