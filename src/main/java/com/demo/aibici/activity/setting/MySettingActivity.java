/*
 * Builds the settings screen: profile, feedback, about-us, version and questionnaire rows plus a
 * logout button. onCreate wires them up, and the network actions (logout, questionnaire URL,
 * about-us URL) go through apiManager. All three requests share one waiting dialog. Results from
 * child screens come back through onActivityResult, keyed by the request codes 61701 (profile) and
 * 3993 (questionnaire). Logout first clears the stored identity and login preferences, then opens
 * the login screen.
 */
package com.demo.aibici.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.activity.userset.UserSetInfoActivity;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.ImageTextHolder;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序设置界面Activity类
 */
public class MySettingActivity extends MyBaseActivity {

    // 个人资料
    private ImageTextHolder memberInfoItem = null;
    // 意见反馈
    private ImageTextHolder feedbackItem = null;
    // 关于我们
    private ImageTextHolder aboutUsItem = null;
    // 程序版本
    private ImageTextHolder appVersionItem = null;

    //问卷调查
    private ImageTextHolder questionnaireItem = null;
    private View questionnaireView = null;

    // 退出登录
    private TextView exitButton = null;

    private WaitingDialog loadingDialog = null;
    /**
     * Shared by several click handlers; each handler overwrites it before starting a screen, so it
     * never carries state from one click to the next.
     */
    private Intent intent = null;

    /**
     * True while the logout confirmation popup is visible. The popup's onShown/onHidden callbacks
     * set it, and it stops repeated taps from stacking popups.
     */
    private boolean isExiting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);

        // initView must run first, because initListener, loadData and initData all dereference the
        // holders and exitButton that it assigns.
        initView();
        initListener();
        setupToolbar();
        loadData();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results (RESULT_OK, -1) are acted on. A cancelled or failed child screen
        // changes nothing here.
        if (resultCode == RESULT_OK) { //-1
            switch (requestCode) {
                // 3993 is the request code that openQuestionnaire uses, so a completed
                // questionnaire hides its row.
                case 3993:
                    questionnaireView.setVisibility(View.GONE);
                    break;

                // 61701 comes from the profile row. When the profile editor returns OK, a
                // broadcast with action aibici.broadcast.memberinfo and isRefreshUserInfo=true
                // asks listening screens to reload member info.
                case 61701:
                    //发广播会收到广播的activity
                    Intent intentBrocast = new Intent();
                    intentBrocast.putExtra("isRefreshUserInfo", true);
                    intentBrocast.setAction("aibici.broadcast.memberinfo");
                    sendBroadcast(intentBrocast);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onOtherClick() {
            }
        });

        memberInfoItem = new ImageTextHolder(activity, R.id.member_center_member_info);
        feedbackItem = new ImageTextHolder(activity, R.id.activity_setting_feedback);
        aboutUsItem = new ImageTextHolder(activity, R.id.activity_setting_about_us);
        appVersionItem = new ImageTextHolder(activity, R.id.activity_setting_app_version_info);
        questionnaireItem = new ImageTextHolder(activity, R.id.activity_setting_questionnaire);
        questionnaireView = findViewById(R.id.activity_setting_questionnaire);
        // The questionnaire row starts hidden, and nothing in this class makes it visible again.
        questionnaireView.setVisibility(View.GONE);


        exitButton = (TextView) findViewById(R.id.activity_setting_tv_exit);

        // Created once and reused by every request on this screen; it is passed both to the
        // request transformer and to each ProgressSubscriber.
        if (null == loadingDialog) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        // 退出登录
        exitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skips the tap while a confirmation popup is already open, so a fast double tap
                // cannot queue two logout popups.
                if (!isExiting) {
                    new ConfirmPopup2(appContext, activity, exitButton) {

                        @Override
                        public void onConfirm() {
                            sendLogoutRequest();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        protected void onShown(boolean isVisable) {
                            // The popup reports its visibility, which keeps isExiting in step
                            // whether it was closed by confirm, cancel or dismissal.
                            isExiting = isVisable;
                        }

                        @Override
                        protected void onHidden(boolean isVisable) {
                            isExiting = isVisable;
                        }

                    }.show("", "确定要退出账号吗？", "否", "是");
                }
            }
        });

        memberInfoItem.rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intent = new Intent(activity, UserSetInfoActivity.class);
                // Started for a result so that a successful edit reaches the 61701 branch of
                // onActivityResult and triggers the refresh broadcast.
                startActivityForResult(intent, 61701);
            }
        });

        feedbackItem.rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 打开意见反馈界面
                intent = new Intent(activity, FeedbackNewActivity.class);
                startActivity(intent);

            }
        });

        aboutUsItem.rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openAboutUs();//从url获取关于我们url
            }
        });

        // The version row is informational only; its click does nothing.
        appVersionItem.rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        questionnaireItem.rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openQuestionnaire();//从url获取问卷调查url
            }
        });
    }

    @Override
    protected void initListener() {

        listener.titleText.setText(R.string.str_setting);
        memberInfoItem.leftIcon.setVisibility(View.GONE);
        memberInfoItem.topLine.setVisibility(View.GONE);
        memberInfoItem.bottomLine.setVisibility(View.VISIBLE);
        memberInfoItem.titleView.setText("个人资料");

        questionnaireItem.leftIcon.setVisibility(View.GONE);
        questionnaireItem.topLine.setVisibility(View.GONE);
        questionnaireItem.bottomLine.setVisibility(View.VISIBLE);
        questionnaireItem.titleView.setText("问卷调查");

        aboutUsItem.leftIcon.setVisibility(View.GONE);
        aboutUsItem.topLine.setVisibility(View.GONE);
        aboutUsItem.bottomLine.setVisibility(View.VISIBLE);
        aboutUsItem.titleView.setText("关于我们");

        feedbackItem.leftIcon.setVisibility(View.GONE);
        feedbackItem.topLine.setVisibility(View.GONE);
        feedbackItem.bottomLine.setVisibility(View.VISIBLE);
        feedbackItem.titleView.setText("意见反馈");

        // The version row also hides its right arrow and bottom line because it leads nowhere. Its
        // label is replaced in loadData once the version is known.
        appVersionItem.leftIcon.setVisibility(View.GONE);
        appVersionItem.rightIcon.setVisibility(View.GONE);
        appVersionItem.topLine.setVisibility(View.GONE);
        appVersionItem.bottomLine.setVisibility(View.GONE);
        appVersionItem.titleView.setText("版本号");

    }

    @Override
    protected void loadData() {

        // Looks up this app's own package with flags 0 to read versionName. Because initListener
        // runs before this, the label becomes "版本号" followed by five spaces and the versionName.
        // If the lookup throws NameNotFoundException, the plain "版本号" set earlier stays.
        PackageManager pm = appContext.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = pm.getPackageInfo(appContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
            appVersionItem.titleView.setText("版本号     " + versionName);
            LogUtils.info(deviceId, "当前App的版本号是：" + versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void refreshUi() {
    }

    // -----------------------------------------------接口-------------------------------------------
    // 发送退出登陆请求
    private void sendLogoutRequest() {
        // All local cleanup happens inside handleData, so it runs only after the server delivers a
        // response. The loading dialog is shown and dismissed through the transformer and the
        // subscriber.
        apiManager.logoutUser()
                .compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {

                    @Override
                    public void handleData(String data) {
                        LogUtils.info(deviceId, "请求退出登陆成功：" + data);
                        ToastUtil.show(R.string.str_exit_success);
                        // Resets the app-wide pending count so that no stale badge survives the
                        // logout.
                        MyAppLication.getInstance().setPendingCount(0);

                        // Writes 0 under the key userIdentitySp in the preferences file of the
                        // same name. commit writes synchronously, so the value is stored before
                        // logoutAndRedirect runs.
                        SharedPreferences userIdentitySp = getSharedPreferences("userIdentitySp", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = userIdentitySp.edit();
                        editor.putInt("userIdentitySp", 0);
                        editor.commit();
                        logoutAndRedirect();
                    }
                });
    }

    /**
     * 打开问卷调查
     */
    private void openQuestionnaire() {
        apiManager.getQuestionnaireUrl()
                .compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {

                    @Override
                    public void handleData(String data) {
                        LogUtils.info(deviceId, "请求获取问卷调查URL地址成功：" + data);
                        // The questionnaire screen is started with request code 3993, so a
                        // RESULT_OK on return hides the questionnaire row.
                        intent = new Intent(activity, MyWebViewActivity.class);
                        intent.putExtra("title", "问卷调查");
                        intent.putExtra("isShowNext", false);
                        intent.putExtra("isQuestionnaire", true);
                        intent.putExtra("url", MyAppLication.getInstance().getLanguage());
                        startActivityForResult(intent, 3993);
                    }
                });
    }


    /**
     * 打开关于我们
     */
    private void openAboutUs() {
        apiManager.getAboutUsUrl()
                .compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {

                    @Override
                    public void handleData(String data) {
                        LogUtils.info(deviceId, "请求获取关于我们的URL信息成功：" + data);
                        try {
                            // The response must be a JSON object whose Info field holds the page
                            // URL. A missing or empty Info opens nothing, and malformed JSON is
                            // caught and printed, so the tap silently does nothing.
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject != null) {
                                if (jsonObject.has("Info")) {
                                    String aboutUsWebSite = jsonObject.getString("Info");
                                    if (!TextUtils.isEmpty(aboutUsWebSite)) {
                                        // This local Intent shadows the intent field, so the field
                                        // is left untouched.
                                        Intent intent = new Intent(appContext, MyWebViewActivity.class);
                                        intent.putExtra("url", aboutUsWebSite);
                                        intent.putExtra("title", getResources().getString(R.string.aboutus_str));
                                        MySettingActivity.this.startActivity(intent);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    // 退出登录并跳转到登录界面
    private void logoutAndRedirect() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Blanks uid and key and sets isLogin to false in user_info. commit stores these
        // synchronously before the login screen is started.
        SharedPreferences.Editor editor = activity.getSharedPreferences("user_info", MODE_PRIVATE).edit();
        editor.putString("uid", "");
        editor.putString("key", "");
        editor.putBoolean("isLogin", false);
        editor.commit();

        // Only removes this class from ActivityStack; finish is not called here.
        ActivityStack.getInstance().removeActivity(getClass());

        Intent intent = new Intent(appContext, UserLoginActivity.class);
        intent.putExtra("isToMain", true);
        startActivity(intent);
    }

}
