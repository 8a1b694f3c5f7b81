/*
 * Shows a bottom popup with province, city and optional district wheels, and hands the chosen
 * address to the subclass. The wheels are filled by a SAX parse of the asset province_data.xml.
 * showPicker runs three steps in order: initView builds the wheels and popupWindow, showPopup
 * loads the data, fills the wheels and shows the window, and bindListeners wires the wheels, the
 * sure button and dismissal. The current choice is kept in the province, city, district, zipcode
 * and code fields. Wheel moves cascade from province to city to district, and the sure button
 * builds the result strings from those fields.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.demo.aibici.R;
import com.demo.aibici.model.CityModel;
import com.demo.aibici.model.DistrictModel;
import com.demo.aibici.model.ProvinceModel;
import com.demo.aibici.utils.region.RegionXmlHandler;
import com.demo.aibici.wheel.wheelextend.OnWheelChangedListener;
import com.demo.aibici.wheel.wheelextend.WheelView;
import com.demo.aibici.wheel.wheelextend.ArrayWheelAdapter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 三级地址选择 Popup
 */
public abstract class AddressPickerPopup extends BasePopupWindow implements OnWheelChangedListener
{
    // 省份，城市，地区滚轮控件
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;

    // 省份名称列表，省份代码列表，区县代码数组
    protected String[] provinces;
    /**
     * Runs parallel to provinces: index i of both arrays holds the name and code of the same
     * province, so one province wheel row selects both.
     */
    private String[] provinceCodes;
    private String[] districtCodes;

    // 省份数据，城市数据数组，城市区县数据
    protected Map<String,String[]> cityMap =new HashMap<String,String[]>();
    /**
     * Keyed by province name, and each array runs parallel to that province's array in cityMap, so
     * the city wheel row picks the matching code.
     */
    protected Map<String,String[]> cityCodeMap =new HashMap<String,String[]>();
    /**
     * Keyed by city name only, so a city name that appears in two provinces shares one entry, and
     * the entry parsed last wins.
     */
    protected Map<String,String[]> districtMap =new HashMap<String,String[]>();
    /**
     * Same keys as districtMap, with each city's zipcodes in the same order as its district names.
     */
    protected Map<String,String[]> districtZipMap =new HashMap<String,String[]>();
    /**
     * Filled during parsing; it maps each district name to its zipcode across all provinces.
     */
    protected Map<String,String> zipcodeMap=new HashMap<String,String>();

    // 当前省名称，城市名称，地区名称，地区邮编，省份代码，城市代码
    protected String province;
    protected String city;
    /**
     * Starts empty; updateDistricts also resets district and zipcode to empty when the current
     * city has no district array.
     */
    protected String district="";
    protected String zipcode="";
    private String provinceCode;
    private String cityCode;

    /**
     * Set by showPicker before initView reads it to hide the district wheel; the sure button reads
     * it again to choose two-level or three-level text.
     */
    private boolean showDistrict = true;	// 是否显示区县选择
    private Button sureButton;	// 确定按钮

    public AddressPickerPopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    // 显示
    public AddressPickerPopup showPicker(boolean grade) {
        // grade true shows three wheels and false hides the district wheel. The order matters:
        // showPopup needs the wheels and popupWindow made by initView, and bindListeners sets the
        // dismiss listener on that same window.
        this.showDistrict = grade;
        initView();
        showPopup();
        bindListeners();
        setCancelable(true);
        return this;
    }

    /**
     * Public alias that only delegates to showPicker; the private no-argument showPopup is the
     * step that fills and shows the window.
     */
    public AddressPickerPopup showPopup(boolean grade) {
        return showPicker(grade);
    }

    /**
     * Only builds the view tree and a focusable window that is full width and as tall as its
     * content; nothing is shown until showPopup.
     */
    private void initView() {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_choose_address, null);
        provinceWheel = (WheelView) contentView.findViewById(R.id.pop_select_adr_province);
        cityWheel = (WheelView) contentView.findViewById(R.id.pop_select_adr_city);
        districtWheel = (WheelView) contentView.findViewById(R.id.pop_select_adr_district);
        if (showDistrict) {
            districtWheel.setVisibility(View.VISIBLE);
        } else {
            districtWheel.setVisibility(View.GONE);
        }
        sureButton = (Button) contentView.findViewById(R.id.pop_select_adr_btn_sure);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * Loads the region data, fills the province wheel and cascades the selected province down to
     * cities and districts before showing the window at the bottom of parentView.
     */
    private void showPopup() {
        /* 初始化省份数据，并绑定监听 */
        loadProvinceData();
        provinceWheel.setAdapter(new ArrayWheelAdapter<String>(provinces));
        // 设置可见条目数量
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        // updateCities reads the province wheel's current item and sets province and provinceCode;
        // through updateDistricts it also sets city, cityCode, district and zipcode.
        updateCities();
        updateDistricts();

        // 显示布局
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop); // 设置动画
            popupWindow.setBackgroundDrawable(new BitmapDrawable());	// 设置背景
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);// 显示在父控件底部
        }
    }

    private void bindListeners() {
        // 绑定监听
        provinceWheel.addChangingListener(this); // 省份监听
        cityWheel.addChangingListener(this); // 城市监听
        districtWheel.addChangingListener(this); // 地区监听
        // 点击确认获取最终选择的地址
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String addressStr;// 地址名称详情
                String addressIds;//地址层级ID

                // For the four municipalities the city level is left out of the display text. For
                // example, province 江苏省, city 南京市 and district 玄武区 give 江苏省南京市玄武区, while for 上海市
                // only the province and district are joined.
                if (showDistrict) {
                    // 显示三级地址
                    if (province.equals("北京市") || province.equals("天津市")
                            || province.equals("上海市") || province.equals("重庆市")) {
                        addressStr = province + district;
                    } else {
                        addressStr = province + city + district;
                    }
                } else {
                    // 显示两级地址
                    if (province.equals("北京市") || province.equals("天津市")
                            || province.equals("上海市") || province.equals("重庆市")) {
                        addressStr = province;
                    } else {
                        addressStr = province + city;
                    }
                }

                // 处理城市名称
                String cityNameTemp;
                // Removes the municipality name from the city name, so under province 上海市 a city
                // entry equal to 上海市 becomes an empty string; cities of other provinces pass
                // through unchanged.
                if (province.equals("北京市")) {
                    cityNameTemp = city.replace("北京市", "");
                } else if (province.equals("天津市")) {
                    cityNameTemp = city.replace("天津市", "");
                } else if (province.equals("上海市")) {
                    cityNameTemp = city.replace("上海市", "");
                } else if (province.equals("重庆市")) {
                    cityNameTemp = city.replace("重庆市", "");
                } else {
                    cityNameTemp = city;
                }

                // 格式化地址层级
                addressIds = "1|" + province + "," +
                        "2|" + cityNameTemp + "," +
                        "3|" + district;

                // The callback runs before dismiss, so popupWindow is still non-null while the
                // subclass handles the choice.
                onAddressSelected(addressStr, addressIds, province, cityNameTemp, district, provinceCode, cityCode, zipcode);
                popupWindow.dismiss();
            }
        });
        // 设置窗口关闭事件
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

    /**
     * 滚轮滑动监听
     * @param wheel 滚轮控件
     * @param oldValue 旧的值
     * @param newValue 新的值
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is the new row of the wheel that moved. A province or city move rebuilds the
        // wheels below it and resets them to row 0, while a district move only updates district
        // and zipcode.
        if (wheel == provinceWheel) { // 省份滑动
            updateCities();
        } else if (wheel == cityWheel) { // 城市滑动
            updateDistricts();
        } else if (wheel == districtWheel) { // 地区滑动
            // Looks up by the city field, which updateDistricts set from the same array it gave
            // the district wheel, so the row number lines up with the displayed names.
            district = districtMap.get(city)[newValue];
            // districtZipMap holds the per-city zipcode array parallel to the district names, so
            // the same row gives the matching zipcode.
            zipcode = districtZipMap.get(city)[newValue];
        }
    }

    /**
     * 更新地区滚轮数据
     */
    private void updateDistricts() {
        // Reads the city wheel row, looks up that city and its code in the current province's
        // arrays, then rebuilds the district wheel from districtMap.
        int pCurrent = cityWheel.getCurrentItem();
        city = cityMap.get(province)[pCurrent];
        cityCode = cityCodeMap.get(province)[pCurrent];
        String[] areas = districtMap.get(city);
        // A city with no district entry gets one blank row so that the wheel still has an adapter.
        if (areas == null) {
            areas = new String[]{""};
        }
        districtWheel.setAdapter(new ArrayWheelAdapter<String>(areas));
        districtWheel.setCurrentItem(0);
        // Checks the real map entry instead of areas, so the blank placeholder row gives empty
        // district and zipcode rather than a lookup in districtZipMap for a city with no arrays.
        String[] areaArray =  districtMap.get(city);
        if (areaArray != null && areaArray.length > 0) {
            district = areaArray[0];
            zipcode = districtZipMap.get(city)[0];
        } else {
            district = "";
            zipcode = "";
        }
    }

    /**
     * 更新城市滚轮数据
     */
    private void updateCities() {
        // provinces and provinceCodes share indexes, so one wheel row gives both the name and the
        // code.
        int pCurrent = provinceWheel.getCurrentItem();
        province = provinces[pCurrent];
        provinceCode = provinceCodes[pCurrent];

        String[] citynames = cityMap.get(province);
        // Blank placeholder row so that the city wheel is never given a null array.
        if(citynames == null){
            citynames = new String[]{""};
        }
        cityWheel.setAdapter(new ArrayWheelAdapter<String>(citynames));
        // Row 0 is forced so that updateDistricts reads the first city of the newly selected
        // province.
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    /**
     * 解析省市区的XML数据
     */
    protected void loadProvinceData() {
        // Parses province_data.xml with RegionXmlHandler, then flattens the province list into the
        // parallel name and code arrays and the name-keyed maps read by the wheels.
        AssetManager asset = activity.getAssets();
        try{
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            RegionXmlHandler handler = new RegionXmlHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList =  handler.getProvinces();
            // 初始化默认选中的省、市、区
            if(provinceList!= null && !provinceList.isEmpty()){
                province = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if(cityList != null &&  !cityList.isEmpty()){
                    city = cityList.get(0).getName();
                    List<DistrictModel> districtList =  cityList.get(0).getDistrictList();
                    district = districtList.get(0).getName();
                    zipcode = districtList.get(0).getZipcode();
                }
            }
            // Both arrays are sized to the province count. Within a province, city names and codes
            // share an index, and within a city, district names and zipcodes do too.
            provinces = new String[provinceList.size()];
            provinceCodes = new String[provinceList.size()];
            // 遍历所有省的数据
            for(int i = 0; i < provinceList.size(); i++){
                provinces[i] = provinceList.get(i).getName();
                provinceCodes[i] = provinceList.get(i).getCode();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] city = new String[cityList.size()];
                String[] cityCode = new String[cityList.size()];
                // 遍历省下面的所有市的数据
                for(int j = 0; j < cityList.size(); j++){
                    city[j] = cityList.get(j).getName();
                    cityCode[j] = cityList.get(j).getCode();
                    List<DistrictModel> districtList =  cityList.get(j).getDistrictList();
                    String[] districtNameArray = new String[districtList.size()];
                    String[] districtZipcodeArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    // 遍历市下面所有区/县的数据
                    for(int k=0; k<districtList.size(); k++){
                        // 省-市-区/县-邮编
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        zipcodeMap.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        districtNameArray[k] = districtModel.getName();
                        districtZipcodeArray[k]=districtModel.getZipcode();
                    }
                    // 各市对应的所有地区
                    districtMap.put(city[j], districtNameArray);
                    districtZipMap.put(city[j], districtZipcodeArray);
                }
                // 省-市的数据，保存到cityMap
                cityMap.put(provinceList.get(i).getName(), city);
                cityCodeMap.put(provinceList.get(i).getName(), cityCode);
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * cityName arrives with the municipality prefix already removed. zipcode comes from
     * districtZipMap for the selected city and district row.
     */
    protected abstract void onAddressSelected(String fullAddress, String addressIds, String provinceName, String cityName, String districtName, String provinceCode, String cityCode, String zipcode);
}
