/*
 * Screen for creating a new delivery address or editing an existing one, chosen by the int extra
 * "updateflag", where 2 means edit. initData sets up the title bar's save handler and a bottom
 * sheet holding three stacked lists. loadData fills the form and requests the full province, city
 * and district tree. showAllProvinceAndCity builds the province adapter; a province click builds
 * the city adapter, and a city click builds the district adapter. These picks set the three area
 * codes and the displayed area text, which save checks before calling presenter.addAddress with an
 * empty id for a new address or the edited address's id.
 */
package com.demo.aibici.activity.newreceiveAddress;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.model.NewAddressListModel;
import com.demo.aibici.model.NewAllProAndCityModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;

import java.util.List;

/**
 * 收货地址的新增与修改
 */
public class NewReceiveAddAdresActivity extends NewMyBaseMvpActivity<ReceiveAddressPresenterImpl>
        implements ReceiveAddressContract.ReceiveAddressView {


    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.contacts_people_name_id)
    TextView contactsPeopleNameId;
    @BindView(R.id.contacts_people_phone_id)
    TextView contactsPeoplePhoneId;
    @BindView(R.id.contacts_people_address_id)
    TextView contactsPeopleAddressId;
    @BindView(R.id.contacts_people_address_detail_id)
    TextView contactsPeopleAddressDetailId;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @BindView(R.id.user_people_name)
    EditText userPeopleName;
    @BindView(R.id.user_people_phone)
    EditText userPeoplePhone;
    @BindView(R.id.user_area_lay_select)
    RelativeLayout userAreaLaySelect;
    @BindView(R.id.switch_imag_yes_or_no)
    ImageView switchImagYesOrNo;
    /**
     * Shows the picked area names. Save treats empty text as no area chosen, and each province or
     * city pick clears it.
     */
    @BindView(R.id.user_people_address)
    TextView userPeopleAddress;
    @BindView(R.id.user_people_address_detail)
    EditText userPeopleAddressDetail;

    /**
     * Address being edited, read from the "newaddressdata" extra. It is set only when updateFlag
     * is 2, and its id is sent on save.
     */
    private NewAddressListModel.ResultBean addressBean;
    /**
     * Joined area names and street detail of the edited address, copied in initData and put into
     * the form by loadData.
     */
    private String areaText, detailAddress;
    /**
     * Default flag of the edited address as the string "0" or "1". The switch toggles it and save
     * parses it to an int.
     */
    private String isDefault;
    /**
     * 2 selects edit mode. Any other value, including 0 when the extra is absent because
     * Bundle.getInt returns 0, means add mode.
     */
    private int updateFlag;
    /**
     * Default flag for a new address. It starts at 1, so a new address is sent as default unless
     * the switch is tapped.
     */
    private int addressDefaultFlag = 1;

    /**
     * Bottom sheet with the province, city and district picker. It is built once in initData and
     * shown from the area row.
     */
    private Dialog dialog;
    /**
     * Tab headers for the three levels. The city and district headers start hidden and appear only
     * once that level has been picked.
     */
    private LinearLayout provinceLay, cityLay, areaLay;

    /**
     * labelShow is the sheet heading that names the level being chosen. The other three hold the
     * picked names, which are joined for the form.
     */
    private TextView labelShow, provinceTxt, cityTxt, areaTxt;
    /**
     * Toggled together with the tabs: the handlers make the current level's view visible and hide
     * others.
     */
    private View provinceView, cityView, areaView;
    /**
     * Only one list is visible at a time. The city and district lists get a new adapter each time
     * the level above them is picked.
     */
    private RecyclerView provinceList, cityList, areaList;

    /**
     * In edit mode they start as the address's own codes; the dialog's click handlers replace them,
     * and each one is null after a pick above it until its own level has been picked.
     */
    private String provinceCode, cityCode, areaCode; //省、市、区的字符串编码


    @Override
    public boolean isImmersive() {
        return true;
    }


    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        // Left finishes without saving, and right is the save action.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onOtherClick() {

            }

            @Override
            public void onRightClick() {
                // Validation checks the displayed area text. That text is filled from the edited
                // address or after a district is picked, so all three codes are set.
                if (TextUtils.isEmpty(userPeopleAddress.getText().toString().trim())) {
                    showToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(userPeopleAddressDetail.getText().toString().trim())) {
                    showToast("请填写详细地址");
                    return;
                }

                // Edit mode sends the edited address's id with its current isDefault. Both
                // branches make the same call, and if isDefault is neither "0" nor "1" no request
                // is made.
                if (updateFlag == 2) {
                    //修改收货地址
                    if (TextUtils.equals(isDefault, "1")) {
                        presenter.addAddress(addressBean.getCustomerAddressId(), provinceCode, cityCode, areaCode,
                                userPeopleAddressDetail.getText().toString().trim(), Integer.parseInt(isDefault),
                                apiUtil, NewReceiveAddAdresActivity.this, loadingPop);
                    } else if (TextUtils.equals(isDefault, "0")) {
                        presenter.addAddress(addressBean.getCustomerAddressId(), provinceCode, cityCode, areaCode,
                                userPeopleAddressDetail.getText().toString().trim(), Integer.parseInt(isDefault),
                                apiUtil, NewReceiveAddAdresActivity.this, loadingPop);
                    }
                } else {
                    // Add mode sends an empty id. Both branches pass addressDefaultFlag as it
                    // stands, and a value outside 0 and 1 sends nothing.
                    if (addressDefaultFlag == 1) {
                        //新增收货地址
                        presenter.addAddress("", provinceCode, cityCode, areaCode, userPeopleAddressDetail.getText().toString().trim(),
                                addressDefaultFlag, apiUtil, NewReceiveAddAdresActivity.this, loadingPop);
                    } else if (addressDefaultFlag == 0) {
                        //新增收货地址
                        presenter.addAddress("", provinceCode, cityCode, areaCode, userPeopleAddressDetail.getText().toString().trim(),
                                addressDefaultFlag, apiUtil, NewReceiveAddAdresActivity.this, loadingPop);

                    }
                }
            }
        });

        //省市区的dialog
        dialog = new Dialog(this, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.new_bottom_address_select, null);
        dialog.setContentView(dialogView);

        // Stretches the sheet to the full screen width; with bottom gravity it sits along the
        // lower edge.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Tapping outside closes the sheet and keeps the picks made so far.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        //初始化省市区的布局
        labelShow = dialogView.findViewById(R.id.label_show);
        provinceLay = dialogView.findViewById(R.id.province_lay);
        provinceTxt = dialogView.findViewById(R.id.province_txt);
        provinceView = dialogView.findViewById(R.id.province_view);

        cityLay = dialogView.findViewById(R.id.city_lay);
        // Stay hidden until a city or district has been picked.
        cityLay.setVisibility(View.GONE);
        cityTxt = dialogView.findViewById(R.id.city_txt);
        cityView = dialogView.findViewById(R.id.vity_view);

        areaLay = dialogView.findViewById(R.id.area_lay);
        areaLay.setVisibility(View.GONE);
        areaTxt = dialogView.findViewById(R.id.area_txt);
        areaView = dialogView.findViewById(R.id.area_view);

        //初始化省市区的列表
        provinceList = dialogView.findViewById(R.id.province_view_list_id);
        provinceList.setLayoutManager(new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        cityList = dialogView.findViewById(R.id.city_view_list_id);
        cityList.setLayoutManager(new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        areaList = dialogView.findViewById(R.id.area_view_list_id);
        areaList.setLayoutManager(new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false));


        ImageView close = dialogView.findViewById(R.id.close_dialgo);
        // Closing keeps whatever codes and names have been picked so far.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The province tab returns to the province list and hides both lower tabs. The codes stay
        // as they are until a new province is picked, which clears the lower ones.
        LinearLayout select_1 = dialogView.findViewById(R.id.province_lay);
        select_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaLay.setVisibility(View.GONE);
                cityLay.setVisibility(View.GONE);
                provinceLay.setVisibility(View.VISIBLE);
                provinceList.setVisibility(View.VISIBLE);
                cityList.setVisibility(View.GONE);
                areaList.setVisibility(View.GONE);

                cityView.setVisibility(View.GONE);
                areaView.setVisibility(View.GONE);
                provinceView.setVisibility(View.VISIBLE);
                labelShow.setText("选择省份");
            }
        });
        // The city tab becomes visible only after a city pick, so by then the city list already
        // has an adapter to show again.
        LinearLayout select_2 = dialogView.findViewById(R.id.city_lay);
        select_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaLay.setVisibility(View.GONE);
                cityLay.setVisibility(View.VISIBLE);
                cityView.setVisibility(View.VISIBLE);
                areaView.setVisibility(View.GONE);
                provinceView.setVisibility(View.GONE);
                provinceLay.setVisibility(View.VISIBLE);

                provinceList.setVisibility(View.GONE);
                cityList.setVisibility(View.VISIBLE);
                areaList.setVisibility(View.GONE);

                labelShow.setText("选择城市");
            }
        });
        // Tapping the district tab does nothing.
        LinearLayout select_3 = dialogView.findViewById(R.id.area_lay);
        select_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //获取意图中的值
        Bundle extras = getIntent().getExtras();
        // The unpacked address lets loadData fill the form and lets save reuse its id and three
        // codes without opening the picker.
        updateFlag = extras.getInt("updateflag");
        if (updateFlag == 2) {
            addressBean = (NewAddressListModel.ResultBean) extras.getSerializable("newaddressdata");
            // Names are joined with no separator, the same way the district click builds the area
            // text.
            areaText = addressBean.get_province() + addressBean.get_city() + addressBean.get_area();
            detailAddress = addressBean.getAddress();
            isDefault = addressBean.getIsDefault();
            provinceCode = addressBean.getProvince();
            cityCode = addressBean.getCity();
            areaCode = addressBean.getArea();
        }

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        if (updateFlag == 2) {
            titleBarHolder.titleText.setText("修改地址");
        } else {
            titleBarHolder.titleText.setText("新增地址");
        }
        if (updateFlag == 2) {
            userPeopleAddress.setText(areaText);
            userPeopleAddressDetail.setText(detailAddress);
            // A String switch throws NullPointerException on null. Values other than "0" and "1"
            // leave the icon that the layout set.
            switch (isDefault) {
                case "0":
                    switchImagYesOrNo.setImageResource(R.drawable.swich_no);
                    break;
                case "1":
                    switchImagYesOrNo.setImageResource(R.drawable.swich_yes);
                    break;
            }
        } else {
            // New addresses start with the "yes" icon because addressDefaultFlag starts at 1.
            if (addressDefaultFlag == 1) {
                switchImagYesOrNo.setImageResource(R.drawable.swich_yes);
            }
        }
        titleBarHolder.rightText.setText("保存");
        //调接口获取全部地区
        presenter.getAllProvinceAndCity(apiUtil, this, loadingPop);
    }


    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_receive_add_adres;
    }

    @Override
    protected void initViews() {
        // loadData calls this presenter, so it depends on this assignment having run first.
        presenter = new ReceiveAddressPresenterImpl();
    }

    @Override
    public void showAllProvinceAndCity(NewAllProAndCityModel model) {
        // Only status code "0" builds the picker. Any other code leaves the lists without
        // adapters.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            //此处为调接口拿到的数据，然后展示
            final List<NewAllProAndCityModel.ResultBean> result = model.getResult();
            //省
            final NewAllProSelectAdapter proAdapter = new NewAllProSelectAdapter(R.layout.new_address_item_add_use, result);
            provinceList.setAdapter(proAdapter);
            // Picking a province switches to the city list and records the province code. It
            // clears the city code, the district code and the form's area text, so save stays
            // blocked until a district is picked. It then builds a new city adapter from that
            // province's sub list.
            proAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    provinceList.setVisibility(View.GONE);
                    cityList.setVisibility(View.VISIBLE);
                    labelShow.setText("选择城市");
                    provinceCode = proAdapter.getData().get(position).getAreaCode();
                    cityCode = null;
                    areaCode = null;
                    userPeopleAddress.setText("");
                    provinceTxt.setText(proAdapter.getData().get(position).getAreaName());
                    List<NewAllProAndCityModel.ResultBean.SubBeanX> sub = proAdapter.getData().get(position).getSub();
                    //城市
                    final NewAllCitySelectAdapter cityAdapter = new NewAllCitySelectAdapter(R.layout.new_address_item_add_use, sub);
                    cityList.setAdapter(cityAdapter);
                    // Picking a city reveals its tab, switches to the district list, clears the
                    // district code and the area text, and builds the district adapter from the
                    // city's sub list. The inner position parameter shadows the province click's
                    // position.
                    cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            cityList.setVisibility(View.GONE);
                            areaList.setVisibility(View.VISIBLE);
                            cityLay.setVisibility(View.VISIBLE);
                            cityView.setVisibility(View.VISIBLE);
                            provinceView.setVisibility(View.GONE);
                            labelShow.setText("选择地区");
                            cityCode = cityAdapter.getData().get(position).getAreaCode();
                            areaCode = null;
                            userPeopleAddress.setText("");
                            cityTxt.setText(cityAdapter.getData().get(position).getAreaName());
                            List<NewAllProAndCityModel.ResultBean.SubBeanX.SubBean> sub = cityAdapter.getData().get(position).getSub();
                            //区
                            final NewAllAreaSelectAdapter areaAdapter = new NewAllAreaSelectAdapter(R.layout.new_address_item_add_use, sub);
                            areaList.setAdapter(areaAdapter);
                            // Picking a district completes the choice. The form's area text
                            // becomes the three names joined, so names "A", "B" and "C" give
                            // "ABC", and the sheet closes with all three codes set.
                            areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    areaLay.setVisibility(View.VISIBLE);
                                    areaTxt.setVisibility(View.VISIBLE);
                                    areaCode = areaAdapter.getData().get(position).getAreaCode();
                                    areaTxt.setText(areaAdapter.getData().get(position).getAreaName());
                                    userPeopleAddress.setText(provinceTxt.getText().toString() + cityTxt.getText().toString() + areaTxt.getText().toString());
                                    cityView.setVisibility(View.GONE);
                                    areaView.setVisibility(View.VISIBLE);
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * On status "0" the server's message is shown, result code 5555 is set for the caller and the
     * screen closes. Other codes keep the screen open with no message.
     */
    @Override
    public void showDefaultAddressResult(NewCommonDataModel model) {
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
            Intent intent = new Intent();
            setResult(5555, intent);
            finish();
        }

    }

    /**
     * On status "0" only the server's message is shown, and the screen stays open.
     */
    @Override
    public void showAddAddressResult(NewCommonDataModel model) {
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
        }
    }

    /**
     * Butter Knife binds both views. The switch toggles the flag for the current mode, and the
     * area row opens the picker.
     */
    @OnClick({R.id.switch_imag_yes_or_no, R.id.user_area_lay_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_imag_yes_or_no:
                //是否设为默认地址
                if (updateFlag == 2) {
                    if (TextUtils.equals(isDefault, "0")) {
                        switchImagYesOrNo.setImageResource(R.drawable.swich_yes);
                        isDefault = "1";
                    } else if (TextUtils.equals(isDefault, "1")) {
                        switchImagYesOrNo.setImageResource(R.drawable.swich_no);
                        isDefault = "0";
                    }
                } else {
                    if (addressDefaultFlag == 1) {
                        switchImagYesOrNo.setImageResource(R.drawable.swich_no);
                        addressDefaultFlag = 0;
                    } else if (addressDefaultFlag == 0) {
                        switchImagYesOrNo.setImageResource(R.drawable.swich_yes);
                        addressDefaultFlag = 1;
                    }
                }
                break;
            case R.id.user_area_lay_select:
                //选择地区
                dialog.show();
                break;
        }
    }

}
