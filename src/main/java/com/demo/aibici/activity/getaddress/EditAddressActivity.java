/*
 * A form for adding a new delivery address, or for editing one passed in under the "addressItem"
 * extra. initListener decides which mode applies, depending on whether loadData found that extra,
 * and fills the fields when editing. On save the inputs are cleaned and checked. Edit mode sends a
 * modify request with the existing id; add mode first asks in a popup whether the address should
 * be the default, then sends an add request. The region picker popup supplies the region codes
 * that are actually sent. Either request ends the screen with RESULT_OK. Touch handling hides the
 * keyboard when the user taps outside the focused text field.
 */
package com.demo.aibici.activity.getaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.NewAddressModel;
import com.demo.aibici.myview.mypop.AddressPickerPopup;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.keyboard.KeyboardUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.toast.ToastUtil;

public class EditAddressActivity extends MyBaseActivity {

    private EditText nameEdit = null;
    private EditText phoneEdit = null;
    private LinearLayout cityLayout = null;
    private TextView cityText = null;
    private EditText detailEdit = null;
    private NewAddressModel.DataBean editingAddress = null;
    private HttpUtils requestCallback = null;
    private String pendingText = null;
    private WaitingDialog loadingDialog = null;
    private boolean areaPickerShowing = false;
    /**
     * defaultDialogShown follows the default-address popup through its show and dismiss callbacks;
     * while it is true, further taps on save do not open a second popup.
     */
    private boolean defaultDialogShown = false, editMode = false;
    private String receiverName = "", receiverPhone = "", regionText = "", detailAddress = "",
            regionId = "", customerUid = "",provinceName, cityName, districtName;
    /**
     * isDefault is set by the popup choice and is passed only to addAddress; updateAddress does
     * not send it.
     */
    private int isDefault = 0, isHk = -1;
    /**
     * Region codes for the save request, empty until the picker supplies them. In edit mode, if
     * all three are still empty at save time, they are copied from editingAddress.
     */
    private String provinceCode = "", cityCode = "", districtCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens so the lower fields stay
        // reachable; STATE_UNCHANGED leaves the keyboard as it was when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setContentView(R.layout.activity_edit_address);
        // Must come before initListener, which picks the mode from the editingAddress read here.
        // The second call below reads the same extras again and, because of the null check, does
        // not recreate the dialog.
        loadData();
        setupToolbar();
        // Must come before initListener and initData, which use the views found here.
        initView();
        initListener();
        loadData();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // 先判断信息是否填写完整，再校验手机号是否合法；编辑模式直接保存修改，新增时弹窗询问是否设为默认地址
                KeyboardUtils.hideSoftKeyboard(activity);
                // All spaces are removed, including inner ones, and "&#" is split into "& #". For
                // example "Room 5&#3" becomes "Room5& #3".
                receiverName = nameEdit.getText().toString().replace(" ", "").replace("&#", "& #");
                // Phone, region text and detail get the same cleaning as the name above.
                receiverPhone = phoneEdit.getText().toString().replace(" ", "").replace("&#", "& #");
                regionText = cityText.getText().toString().replace(" ", "").replace("&#", "& #");
                detailAddress = detailEdit.getText().toString().replace(" ", "").replace("&#", "& #");
                // Emptiness is checked after spaces are stripped, so a field that holds only
                // spaces counts as empty.
                if (!receiverName.equals("") && !receiverPhone.equals("") && !regionText.equals("") && !detailAddress.equals("")) {// 字段完整
                    if (!StringUtils.isPhoneNumber(receiverPhone)) {// 不是合法手机号
                        ToastUtil.show(R.string.str_input_phone_right);
                    } else {
                        if (editMode) {// 编辑模式,直接保存修改
                            // The picker always sets all three codes together, so either all three
                            // are new or all three are taken from the stored address.
                            if(TextUtils.isEmpty(provinceCode) && TextUtils.isEmpty(cityCode) && TextUtils.isEmpty(districtCode)){
                                provinceCode = editingAddress.getProvince();
                                cityCode = editingAddress.getCity();
                                districtCode = editingAddress.getArea();
                            }
                            updateAddress();
                        } else {
                            // In add mode nothing is saved here: the popup's buttons call
                            // saveNewAddress.
                            if (!defaultDialogShown) {
                                // 保存提示弹窗
                                new ConfirmPopup2(appContext, activity, nameEdit) {
                                    @Override
                                    public void onConfirm() {
                                        // Both popup buttons save the address. They differ only in
                                        // isDefault, which is 1 here and 0 in onCancel.
                                        isDefault = 1;
                                        if(editMode){
                                            if(TextUtils.isEmpty(provinceCode) && TextUtils.isEmpty(cityCode) && TextUtils.isEmpty(districtCode)){
                                                provinceCode = editingAddress.getProvince();
                                                cityCode = editingAddress.getCity();
                                                districtCode = editingAddress.getArea();
                                            }
                                            updateAddress();
                                        }else {
                                            saveNewAddress();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        isDefault = 0;
                                        if(editMode){
                                            if(TextUtils.isEmpty(provinceCode) && TextUtils.isEmpty(cityCode) && TextUtils.isEmpty(districtCode)){
                                                provinceCode = editingAddress.getProvince();
                                                cityCode = editingAddress.getCity();
                                                districtCode = editingAddress.getArea();
                                            }
                                            updateAddress();
                                        }else {
                                            saveNewAddress();
                                        }
                                    }

                                    @Override
                                    protected void onShowStateChanged(boolean isShowingDialog) {
                                        // Keeps defaultDialogShown in step with the popup, so the
                                        // guard above works while it is open.
                                        defaultDialogShown = isShowingDialog;
                                    }

                                    @Override
                                    protected void onDismissStateChanged(boolean isShowingDialog) {
                                        defaultDialogShown = isShowingDialog;
                                    }
                                }.showDialog("", "是否设为默认地址", "否", "是");
                            }
                        }
                    }
                } else {
                    ToastUtil.show("请填写完整信息");
                }
            }

            @Override
            public void onOtherClick() {
            }
        });
        nameEdit = (EditText) findViewById(R.id.activity_edit_address_edit_name);
        phoneEdit = (EditText) findViewById(R.id.activity_edit_address_edit_phone);
        cityLayout = (LinearLayout) findViewById(R.id.activity_edit_address_rl_city);
        cityText = (TextView) findViewById(R.id.activity_edit_address_edit_city);
        detailEdit = (EditText) findViewById(R.id.activity_edit_address_edit_detail_address);
    }

    @Override
    protected void initData() {
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftKeyboard(activity);
                // 打开省市区选择
                if (!areaPickerShowing) {
                    // areaPickerShowing is kept in step by the two callbacks below, so repeated
                    // taps open only one picker.
                    new AddressPickerPopup(appContext, activity, cityLayout) {
                        @Override
                        protected void onShowStateChanged(boolean isShowingDialog) {
                            areaPickerShowing = isShowingDialog;
                        }

                        @Override
                        protected void onDismissStateChanged(boolean isShowingDialog) {
                            areaPickerShowing = isShowingDialog;
                        }

                        @Override
                        protected void onAddressSelected(String postCode, String areaCode, String province, String city, String area,
                                                         String province_, String city_, String area_) {
                            LogUtils.print(deviceId, "收货地址最终选择的省市区是：" + province + province_ + city + city_ + area + area_);
                            // The field shows the region names joined with no separator. The
                            // parameters ending in an underscore are kept as the codes that are
                            // sent on save.
                            cityText.setText(province + city + area);
                            regionId = areaCode;
                            provinceName = province;
                            cityName = city;
                            districtName = area;
                            provinceCode = province_;
                            cityCode = city_;
                            districtCode = area_;
                        }
                    }.showPopup(true);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // The mode depends only on whether loadData found the "addressItem" extra.
        if (editingAddress == null) {// 新增收货地址
            editMode = false;
            listener.titleText.setText(R.string.add_address_str);
        } else {// 编辑地址
            editMode = true;
            listener.titleText.setText(R.string.edit_address_str);
            nameEdit.setText(editingAddress.getReceiverName());
            phoneEdit.setText(editingAddress.getMobile());
            // The shown region is built from the underscore getters, while the fallback codes used
            // at save come from getProvince, getCity and getArea.
            cityText.setText(editingAddress.getProvince_().trim() + editingAddress.getCity_().trim() + editingAddress.getArea_().trim());
            detailEdit.setText(editingAddress.getAddress().trim());
        }
        listener.rightText.setVisibility(View.VISIBLE);
        listener.rightText.setText(R.string.str_save);
    }

    @Override
    protected void loadData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("addressItem")) {
            // If the key is absent, editingAddress stays null and the screen runs in add mode.
            editingAddress = (NewAddressModel.DataBean) bundle.getSerializable("addressItem");
        }
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
        if (getIntent().hasExtra("isHk")) {
            // Keeps -1 when the extra is absent.
            isHk = getIntent().getIntExtra("isHk", -1);
        }
        if (getIntent().hasExtra("currentCustomerUid")) {
            customerUid = getIntent().getStringExtra("currentCustomerUid");
        }
    }

    @Override
    protected void setupToolbar() {
    }

    /**
     * 新增收货地址
     */
    private void saveNewAddress() {
        // The request is passed through requestTransformer with the activity and the loading
        // dialog. On success handleData shows a toast and finishes with RESULT_OK and no result
        // data.
        apiManager.addAddress(receiverName, receiverPhone,
                provinceCode, cityCode, districtCode,
                detailAddress, isDefault).compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String maps) {
                        LogUtils.print(deviceId, "请求新增收货地址成功：" + maps);
                        ToastUtil.show("新增收货地址成功！");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    private void updateAddress() {
        // Uses editingAddress's id, so this is reached only in edit mode, where editingAddress is
        // set. No isDefault value is passed.
        apiManager.modifyAddress(editingAddress.getCustomerAddressId(),
                receiverName, receiverPhone,
                provinceCode, cityCode, districtCode,
                detailAddress).compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String maps) {
                        LogUtils.print(deviceId, "请求修改收货地址成功：" + maps);
                        ToastUtil.show("修改收货地址成功！");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
    @Override
    protected void refreshUi() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN, the keyboard is hidden if the touch falls outside the focused text
        // field, and the event is then dispatched as usual. Other actions go to the window first
        // and fall back to onTouchEvent if it does not handle them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the raw screen point is outside
     * its bounds. Because the comparisons are strict, the edges count as outside: with left 100
     * and width 200, right is 300, so a touch at rawX 300 returns true. A null or non-EditText
     * focus returns false, so the keyboard is left alone.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event){
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Fills l with the view's screen x and y, so the bounds and getRawX/getRawY use the
            // same screen coordinates.
            v.getLocationOnScreen(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
