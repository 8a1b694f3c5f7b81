/*
 * Collects the member's name, sex, birthday and area, uploads them, and after success moves on to
 * the payment screen. loadData reads the last logged-in user, the incoming extras and the waiting
 * dialog. initView binds the four input rows. setupToolbar creates the HTTP helper whose callbacks
 * handle the server reply. initListener fills the rows from the stored user, and initData wires
 * the click handlers. Saving checks the inputs, shows the dialog and queues one request; the
 * reply's state then decides between opening PayForOrderActivity, showing the server message, or
 * clearing the session and opening login.
 */
package com.demo.aibici.activity.aboutmemb;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.dialog.DatePickerDialogBuilder;
import com.demo.aibici.myview.mypop.AddressPickerPopup;
import com.demo.aibici.myview.mypop.ListPickerPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.InputItemHolder;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.keyboard.KeyboardUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SetMemberInfoActivity extends MyBaseActivity {

  /**
   * Tag for the update request; onSuccess checks it before acting on a state of 1.
   */
  private final String requestTag = "UserUpdateInfo";

  private InputItemHolder nameField = null;
  private InputItemHolder sexField = null;
  private InputItemHolder birthdayField = null;
  private InputItemHolder cityField = null;
  // 保存和取消的按钮
  private TextView saveButton = null, cancelButton = null;

  private HttpUtils requestHelper = null;
  private String requestUrl = null;

  // 请求的Dialog
  private WaitingDialog progressDialog = null;

  // 获取VipUserInfo的实例
  private VipUserInfo vipUserInfo = null;

  /**
   * Set by the sex popup's show and dismiss callbacks so a second tap does not open another popup;
   * isAreaPickerShowing does the same for the address popup.
   */
  private boolean isSexPickerShowing = false;

  private boolean isAreaPickerShowing = false;

  /**
   * fullName and birthday are read from the inputs only when save is tapped. area is set by the
   * address picker or from the stored user, and sex is 1 or 0.
   */
  private String fullName = "", birthday = "", area = "", defaultBirthday = "";
  private int sex = 0;

  /**
   * Both come from the launching intent and are forwarded to the payment screen after a successful
   * save; each stays 0 when its extra is absent.
   */
  private int intentExtraInt = 0;
  private double totalIncome = 0;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_memb_info);
    // loadData must precede initListener, which reads vipUserInfo. initView must precede
    // initListener and initData, which use the rows and buttons it binds. requestHelper, built in
    // setupToolbar, has to exist before a save can be tapped.
    loadData();
    initView();
    setupToolbar();
    initListener();
    initData();
  }

  @Override
  protected void initView() {
    // 设置标题栏样式
    setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
      @Override
      public void onRightClick() {}

      @Override
      public void onLeftClick() {
        SetMemberInfoActivity.this.finish();
      }

      @Override
      public void onOtherClick() {}
    });
    // 绑定视图ID
    nameField = new InputItemHolder(activity, R.id.edit_membinfo_inculde_name);
    sexField = new InputItemHolder(activity, R.id.edit_membinfo_inculde_sex);
    birthdayField = new InputItemHolder(activity, R.id.edit_membinfo_inculde_brithday);
    cityField = new InputItemHolder(activity, R.id.edit_membinfo_inculde_city);
    saveButton = (TextView) findViewById(R.id.edit_membinfo_tv_save);
    cancelButton = (TextView) findViewById(R.id.edit_membinfo_tv_cancle);
  }

  @Override
  protected void initData() {
    // 点击我的性别
    sexField.rootLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Closes the soft keyboard, which the name input may have opened, before the popup appears
        // over the row.
        KeyboardUtils.hideKeyboard(activity);
        // The order matters: showSexPicker maps position 0 to sex 1 and any other position to 0.
        ArrayList<String> pickerData = new ArrayList<String>();
        pickerData.add("");
        pickerData.add("");
        showSexPicker(pickerData, sexField.rootLayout);
      }
    });

    // 点击我的生日
    birthdayField.rootLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The picker starts from defaultBirthday, which initListener sets from getCurrentDate. The
        // chosen date goes only into the label, and save reads the birthday back from it; for
        // example 1990, 5 and 3 become 1990-5-3.
        new DatePickerDialogBuilder(activity, defaultBirthday) {
          @Override
          public void onDateSet(int year, int month, int day) {
            birthdayField.titleView3.setText(year + "-" + month + "-" + day);
          }
        }.show2();
      }
    });

    // 点击现居地
    cityField.rootLayout.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        // Skips opening a second address popup while one is already showing.
        if (!isAreaPickerShowing) {
          new AddressPickerPopup(appContext, activity, cityField.rootLayout) {

            @Override
            protected void onAddressSelected(String province, String city, String county, String town,
                             String cityCode, String provinceCode, String citycode, String countyCode) {

              // Only the province argument is kept; the city, county, town and code arguments are
              // ignored.
              area = province;
              // The label is cut to 12 characters plus three dots while area keeps the full text
              // for the upload; a 15-character value shows its first 12 characters and then the
              // dots.
              if (province.length() > 12) {
                cityField.titleView3.setText(province.substring(0, 12) + "...");
              } else {
                cityField.titleView3.setText(province);
              }
            }

            @Override
            protected void onShowStateChanged(boolean start) {
              isAreaPickerShowing = start;
            }

            @Override
            protected void onDismissStateChanged(boolean start) {
              isAreaPickerShowing = start;
            }
          }.showPicker(false);
        }
      }
    });

    // 完成保存我们新的用户信息
    saveButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // The name is trimmed. The birthday comes from the label, so a birthday loaded from the
        // stored user passes without reopening the picker.
        fullName = nameField.inputEdit.getText().toString().trim();
        birthday = birthdayField.titleView3.getText().toString().trim();

        // All three must be non-empty. sex is an int that always holds 1 or 0, so it is not
        // checked. area stays empty until the picker runs, unless the stored user already had one.
        if (fullName.equals("") || birthday.equals("") || area.equals("")) {
          ToastUtil.show("");
        } else {
          // 上传用户信息
          submitUserInfo();
        }
      }
    });

    // 点击取消按钮
    cancelButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        SetMemberInfoActivity.this.finish();
      }
    });
  }

  @Override
  protected void initListener() {
    // This method fills the form from the stored user; it runs after initView, whose rows it
    // configures.
    listener.titleText.setText(R.string.set_membinfo_str);
    // 初始化“姓名”条目
    nameField.titleView1.setVisibility(View.INVISIBLE);
    nameField.titleView2.setText(R.string.set_membinfo_str_name);
    nameField.inputEdit.setVisibility(View.VISIBLE);
    nameField.titleView3.setVisibility(View.INVISIBLE);
    nameField.chooseIcon.setVisibility(View.INVISIBLE);

    // 初始化“性别”条目
    sexField.titleView1.setVisibility(View.INVISIBLE);
    sexField.titleView2.setText(R.string.set_membinfo_str_sex);

    // 初始化“生日”条目
    birthdayField.titleView1.setVisibility(View.INVISIBLE);
    birthdayField.titleView2.setText(R.string.set_membinfo_str_brithday);

    // 初始化“地区”条目
    cityField.titleView1.setVisibility(View.INVISIBLE);
    cityField.titleView2.setText(R.string.set_membinfo_str_city);

    // Gives the birthday date picker its starting value.
    defaultBirthday = getCurrentDate();

    // 加载之前用户填写的个人信息
    if (!TextUtils.isEmpty(vipUserInfo.getmStrUserFullName()))
      nameField.inputEdit.setText(vipUserInfo.getmStrUserFullName());
    // 1:表示男
    if (vipUserInfo.getmIntUserSex() == 1) {
      sexField.titleView3.setText("");
      sex = 1;
    } else {
      sex = 0;
      sexField.titleView3.setText("");
    }
    if (!TextUtils.isEmpty(vipUserInfo.getmStrUserBrithday()))
      birthdayField.titleView3.setText(vipUserInfo.getmStrUserBrithday());
    if (!TextUtils.isEmpty(vipUserInfo.getmStrArea())) {
      area = vipUserInfo.getmStrArea();
      // 现居地长度大于12个字符的时候显示3个点，超出部分不显示
      if (vipUserInfo.getmStrArea().length() > 12) {
        cityField.titleView3.setText(vipUserInfo.getmStrArea().substring(0, 12) + "...");
      } else {
        cityField.titleView3.setText(vipUserInfo.getmStrArea());
      }
    }
  }

  @Override
  protected void loadData() {

    Intent intent = getIntent();
    vipUserInfo = new UserDao(appContext).getLastLoginUser();
    if (intent.hasExtra("")) {
      intentExtraInt = intent.getIntExtra("", 0);
    }
    // Read as a double and later sent to the payment screen as vprice.
    if (intent.hasExtra("getinSum")) {
      totalIncome = intent.getDoubleExtra("getinSum", 0);
    }

    // 初始化dialog
    if (progressDialog == null) {
      progressDialog = WaitingDialog.create(activity, true, null);
    }
  }

  @Override
  protected void setupToolbar() {
    requestHelper = new HttpUtils(activity) {
      @Override
      public void onSuccess(String RequestTag, Object response) {
        LogUtils.debug(deviceId, RequestTag + "_" + response.toString());
        // 关闭对话框
        if (!activity.isFinishing() && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
        JSONObject obj = (JSONObject) response;
        try {
          // A missing state field leaves 0, which falls to default. A non-numeric state makes
          // parseInt throw; the catch below only prints it, so no toast appears.
          int state = 0;
          if (obj.has("state")) {
            state = Integer.parseInt(obj.getString("state").toString());
          }
          // The case order does not matter: 1000 still matches its own case even though default is
          // written before it.
          switch (state) {
            // 请求成功
            case 1:
              // A state of 1 for a request with any other tag is ignored.
              if (RequestTag.equals(requestTag)) {
                ToastUtil.show("");
                // 修改用户信息
                saveUserInfoLocally();
              }
              break;
            default: // 请求失败
              // 显示错误信息
              if (obj.has("message")) {
                ToastUtil.show(obj.getString("message"));
              }
              break;
            case 1000: // token过期,跳转登录界面
              ToastUtil.show(R.string.str_validate_fail);
              // Resets flagFour, the session key and the account name before opening the login
              // screen with request code 3911.
              MyAppLication.getInstance().setFlagFour(false);
              MyAppLication.getInstance().setSessionKey("");
              MyAppLication.getInstance().setAccountName("");
              // 传递的类型为false
              Intent intent = new Intent(activity, UserLoginActivity.class);
              intent.putExtra("", false);
              startActivityForResult(intent, 3911);
              break;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(String RequestTag, VolleyError error) {
        // 关闭对话框
        if (!activity.isFinishing() && progressDialog.isShowing()) {
          // A network failure only closes the dialog and shows the message NetErrorMessages builds
          // from the error; nothing is retried.
          progressDialog.dismiss();
        }
        // 解析错误信息
        ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
      }
    };
  }

  @Override
  protected void refreshUi() { }

  private void showSexPicker(ArrayList<String> pick_list, View view) {
    // Opens the list popup over the given view unless one is already open. The selection sets sex
    // and copies the chosen text into the row label.
    if (!isSexPickerShowing) {
      new ListPickerPopup(appContext, activity, view) {
        @Override
        protected void onItemSelected(int position, String pickerData) {
          if (position == 0) { // 选择第一项时设置为 1
            sex = 1;
          } else { // 否则设置为 0
            sex = 0;
          }
          sexField.titleView3.setText(pickerData);
        }

        @Override
        protected void onShowStateChanged(boolean start) {
          isSexPickerShowing = start;
        }

        @Override
        protected void onDismissStateChanged(boolean start) {
          isSexPickerShowing = start;
        }
      }.show("", pick_list, "");
    }
  }

  // 上传用户信息
  private void submitUserInfo() {
    // The dialog stays up until onSuccess or onError dismisses it.
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
    requestUrl = ApiConfig.apiHost + ApiConfig.updateUserInfoPath;
    Map<String, Object> params = new HashMap<String, Object>();
    // uid carries the session key and key the account name, the same pair the state-1000 branch
    // clears.
    params.put("uid", MyAppLication.getInstance().getSessionKey());
    params.put("key", MyAppLication.getInstance().getAccountName());
    params.put("", sex);
    params.put("fullName", fullName);
    params.put("birthday", birthday);
    params.put("area", area);
    // The request is tagged requestTag so onSuccess can tell its reply apart.
    MyAppLication.getInstance().addToRequestQueue(requestHelper.getJsonRequest(requestTag, requestUrl, params));
  }

  // 整理修改后的个人信息并跳转到支付页面
  private void saveUserInfoLocally() {
    try {

      ContentValues values = new ContentValues();
      values.put("user_id", MyAppLication.getInstance().getSessionKey());
      values.put("user_fullname", fullName);
      values.put("", sex);
      values.put("user_birthday", birthday);
      values.put("user_tempStr2", area);
      values.put("user_lastLogin", 1);
      LogUtils.debug(deviceId, "修改数据库成功!");

      // After a successful upload the user goes straight to payment with tradeType 3, the getinSum
      // amount as vprice, and the int extra read in loadData.
      Intent intent = new Intent(activity, PayForOrderActivity.class);
      intent.putExtra("vprice", totalIncome);
      intent.putExtra("tradeType", 3);
      intent.putExtra("", intentExtraInt);
      startActivity(intent);

    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  // 获取当前时间
  @SuppressLint("SimpleDateFormat")
  public String getCurrentDate() {
    Date d = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("");
    return sdf.format(d);
  }

}
