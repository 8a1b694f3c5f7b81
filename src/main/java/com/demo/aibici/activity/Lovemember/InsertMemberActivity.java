/*
 * Runs the screen for adding a family member: the user types a phone number or picks one from the
 * contacts app, asks for an SMS verification code, then submits the number and code from the title
 * bar's right button. onCreate wires things in a fixed order: the waiting dialog, then the
 * HttpUtils helper with its callbacks, then views and title-bar clicks, then title text, then
 * button listeners. Both requests share one helper and are told apart by their tag string. The
 * response's "state" field picks between success, forced re-login, a popup, or a plain message.
 * The phone number and picked contact name are held in fields between the pick, the code request
 * and the submit.
 */
package com.demo.aibici.activity.Lovemember;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.myview.mypop.ConfirmPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加成员
 */
public class InsertMemberActivity extends MyBaseActivity {
    /**
     * Tags double as Volley request tags: onSuccess compares them to route a response, and
     * onDestroy cancels by them.
     */
    private final String codeAction = "getCode";
    private final String addMemberAction = "AddFamilyMember";
    private EditText phoneEdit = null;
    private EditText codeEdit = null;
    private Button getCodeButton = null;
    private Button contactsButton = null;
    private HttpUtils requestHelper = null;
    private String requestUrl = null;
    private WaitingDialog loadingDialog2 = null;
    /**
     * Stays empty unless a contact was picked, and is sent as "fullName" when adding.
     */
    private String memberName = "";
    /**
     * Normalized number shared by both requests; each click of either button overwrites it.
     */
    private String phoneNumber = "";
    private String checkCode = "";
    private CodeCountDownTimer countDownTimer = null;
    /**
     * Set only by the popup's show and dismiss callbacks, so a repeated state 100 does not stack a
     * second popup over one already open.
     */
    private boolean promptShown = false; // 是否已弹出提示窗口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_member);
        // Must come before any request, because requestCode and requestAddMember call isShowing on
        // the dialog this creates.
        loadData();
        setupToolbar();
        initView(); //初始化布局控件
        initData();//初始化数据
        initListener();//初始化事件
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            // The picked contact's display name becomes the member name sent on submit.
            memberName = cursor.getString(cursor.getColumnIndex("display_name"));
            String contactId = cursor.getString(cursor.getColumnIndex("_id"));
            // Phone rows are matched by contact id. The loop rewrites the text field for each row,
            // so for a contact with two numbers the field ends holding the second.
            Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = " + contactId, null, null);
            while (phone.moveToNext()) {
                String strPhoneNumber = phone.getString(phone
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phoneEdit.setText((strPhoneNumber.trim()));
            }
        }
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
                        @Override
                        public void onRightClick() {
                            // Normalizing "+86 138-0013-8000": removing spaces gives
                            // "+86138-0013-8000", removing "+86" gives "138-0013-8000", and
                            // removing dashes gives "13800138000".
                            phoneNumber = phoneEdit.getText().toString().replace(" ", "").replace("+86", "").replaceAll("-", "");
                            checkCode = codeEdit.getText().toString().replace(" ", "");

                            // Checks run in order (number present, number format, code present),
                            // and the add request is sent only when all pass.
                            if (StringUtils.isEmpty(phoneNumber)) {
                                ToastUtil.show("请填写手机号码!");
                            } else if (!StringUtils.isPhoneNumber(phoneNumber)) {
                                ToastUtil.show("请填写正确的手机号码!");
                            }else if (StringUtils.isEmpty(checkCode)) {
                                ToastUtil.show("请填写验证码!");
                            }else {
                                requestAddMember();
                            }

                        }

                        @Override
                        public void onLeftClick() {
                            finish();
                        }

                        @Override
                        public void onOtherClick() {

                        }
                    }
        );
        // Looking the views up after setListener is fine, because the title-bar callbacks read
        // phoneEdit and codeEdit only when clicked.
        phoneEdit = (EditText) findViewById(R.id.insert_member_edt_phonenumb);
        codeEdit = (EditText) findViewById(R.id.insert_member_edt_code);
        getCodeButton = (Button) findViewById(R.id.insert_member_btn_get_code);
        contactsButton = (Button) findViewById(R.id.insert_member_btn_get_contacts);

    }



    @Override
    protected void initListener() {
        getCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Like the submit path, this strips dashes, but it skips isPhoneNumber.
                phoneNumber = phoneEdit.getText().toString().replace(" ", "").replace("+86", "").replaceAll("-", "");

                // Only emptiness is checked before the code is requested.
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show("请填写手机号码！");
                } else {
                    // A new 60 s countdown with 1 s ticks starts before the request is sent,
                    // whatever its outcome. onTick keeps the button disabled until onFinish.
                    countDownTimer = new CodeCountDownTimer(60000, 1000);
                    countDownTimer.start();
                    requestCode();
                }
            }
        });

        contactsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the contact picker; the chosen contact comes back through
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void initData() {
        titleBar.titleText.setText(R.string.lovemember_str_insert);
        //左右文字、事件
        titleBar.rightText.setVisibility(View.VISIBLE);
        titleBar.rightText.setText(R.string.str_insert);
    }

    @Override
    protected void loadData() {
        // Creates the dialog only once, so calling this again reuses it.
        if (loadingDialog2 == null) {
            loadingDialog2 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void setupToolbar() {
        // 实例化请求帮助类
        requestHelper = new HttpUtils(activity) {

            @Override
            public void onSuccess(String tag, Object result) {
                LogUtils.debug(InsertMemberActivity.this.deviceId, tag + "_" + result.toString());
                // 关闭加载框
                if (!activity.isFinishing() && loadingDialog2.isShowing()) {
                    loadingDialog2.dismiss();
                }
                // A missing "state" leaves state at 0, which falls to the default branch. A
                // non-numeric state throws NumberFormatException, which the outer catch only
                // prints.
                JSONObject object = (JSONObject) result;
                int state = 0;
                try {
                    if (object.has("state")) {
                        int tmp = Integer.parseInt(object.getString("state")
                                .toString());
                        state = tmp;
                    }

                    switch (state) {
                        case 1:
                            // Success is split by tag. A code request only shows a toast; an add
                            // request returns RESULT_OK to the caller and closes this screen.
                            if (tag.equals(codeAction)) {
                                ToastUtil.show("获取验证码成功！");
                            } else if (tag.equals(addMemberAction)) {
                                ToastUtil.show("成员添加成功！");
                                InsertMemberActivity.this.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                            break;
                        // Clears the stored session key and account name, then opens login with
                        // request code 3942 and "isToMain" false.
                        case 1000: // 访问失败
                            ToastUtil.show(R.string.str_validate_fail);
                            MyAppLication.getInstance().setFlagFour(false);
                            MyAppLication.getInstance().setSessionKey("");
                            MyAppLication.getInstance().setAccountName("");
                            Intent loginIntent = new Intent(activity,
                                    UserLoginActivity.class);
                            loginIntent.putExtra("isToMain", false);
                            InsertMemberActivity.this.startActivityForResult(loginIntent, 3942);
                            break;
                        case 100:
                            try {
                                // The popup anchors to phoneEdit and shows the server's "message".
                                // Its confirm and cancel do nothing, and any exception is
                                // swallowed.
                                if (!promptShown) {
                                    ConfirmPopup confirmPopup = new ConfirmPopup(appContext, activity, phoneEdit) {

                                        @Override
                                        protected void onShown(boolean isshow) {
                                            promptShown = isshow;
                                        }

                                        @Override
                                        protected void onDismissed(boolean isshow) {
                                            promptShown = isshow;
                                        }

                                        @Override
                                        public void onConfirm() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    };
                                    confirmPopup.show(R.drawable.icon_hk_pic2, "提醒", object.getString("message"),
                                            "", "");
                                }
                            } catch (Exception e) {
                            }
                            break;
                        default:
                            try {
                                // Other states show the server message only when one is present;
                                // otherwise nothing is shown.
                                if (object.has("message")) {
                                    ToastUtil.show(object.getString("message"));
                                }
                            } catch (Exception e) {
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String tag, VolleyError error) {
                // 关闭加载框
                if (!activity.isFinishing() && loadingDialog2.isShowing()) {
                    loadingDialog2.dismiss();
                }
                // Network failures are turned into a user message by NetErrorMessages, for either
                // tag.
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    @Override
    protected void refreshUi() {

    }

    /**
     * 获取验证码
     */
    private void requestCode() {
        // 显示加载框
        if (!loadingDialog2.isShowing()) {
            loadingDialog2.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.sendPhoneValicodePath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phoneNumber);
        // The fixed msgType 3 is sent with the number to the code-sending endpoint.
        params.put("msgType", 3);
        // 加入请求队列
        MyAppLication.getInstance().addToRequestQueue(requestHelper.getJsonRequest(codeAction,
                requestUrl, params));
    }

    /**
     * 请求添加成员
     */
    private void requestAddMember() {
        // 显示加载框
        if (!loadingDialog2.isShowing()) {
            loadingDialog2.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.addFamilyMemberPath;
        Map<String, Object> params = new HashMap<String, Object>();
        // Session values come from the application object; after a 1000 response these have been
        // set to empty strings until login is redone.
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("fullName", memberName);
        params.put("phone", phoneNumber);
        params.put("phoneCheckNum", checkCode);
        // 加入请求队列
        MyAppLication.getInstance().addToRequestQueue(requestHelper.getJsonRequest(addMemberAction, requestUrl, params));

    }

    /**
     * Turns getCodeButton into a countdown label. onTick disables it and shows whole seconds left,
     * e.g. 59500 ms / 1000 = 59, giving "59秒之后重发". onFinish re-enables it and restores "发送验证码".
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setEnabled(true);
            getCodeButton.setText("发送验证码");
            // Cancels through the activity field, which points at the most recent timer created by
            // a code click.
            countDownTimer.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setEnabled(false);
            getCodeButton.setText(millisUntilFinished / 1000 + "秒之后重发");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both tags keeps queued responses from reaching callbacks that touch this
        // destroyed activity's views and dialog.
        MyAppLication.getInstance().cancelRequests(codeAction);
        MyAppLication.getInstance().cancelRequests(addMemberAction);
    }
}
