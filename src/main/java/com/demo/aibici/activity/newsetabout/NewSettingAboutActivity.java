/*
 * Shows the account settings menu: a title bar, the app version read from shared preferences, and
 * rows that open the profile, contacts, address, bill helper, general settings, account binding
 * and about screens. The logout button opens a confirmation dialog whose neutral action asks
 * LogoutPresenterImpl to call the server; the presenter then reports back through the LogoutView
 * method showLogoutResult. A status code of "0" wipes the stored user rows and login-related
 * preference keys and broadcasts a logout action. It then signs out of the chat client and closes
 * every tracked activity other than NewQualityActivity.
 */
package com.demo.aibici.activity.newsetabout;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.newbilltitleaddabount.NewBillHelperManagerActivity;
import com.demo.aibici.activity.newreceiveAddress.NewReceiveAddressManagerActivity;
import com.demo.aibici.activity.newservice.NewQualityActivity;
import com.demo.aibici.activity.webview.NewMyWebAgamentUseActivity;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.litepal.LitePal;

/**
 * 设置
 */
public class NewSettingAboutActivity extends NewMyBaseMvpActivity<LogoutPresenterImpl> implements LogoutContract.LogoutView{


    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        // The version name is whatever was saved under this key elsewhere; this screen only
        // displays it.
        String myappversionstr = SharedPreferenceStore.getInstance(this).getString("myCurrentAppVersionName");
        appversiontxt.setText(myappversionstr);  //app的版本信息
        immersionBar.fullScreen(true).init();
        // Only the left click does something: it closes this screen. The right text is hidden
        // below to match the empty onRightClick.
        setListener(new ImageTitleBarHolder(activity,R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewSettingAboutActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        listener.titleText.setText("设置");
        listener.rightText.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_setting_about;
    }

    @Override
    protected void initViews() {
        // The presenter is created here with this activity as its view. It must exist before the
        // logout dialog's neutral action calls presenter.loadLogout.
        presenter=new LogoutPresenterImpl(this);
    }
    /**
     * These are the bound views for the title bar, menu rows, dividers and row icons. Apart from
     * appversiontxt, this class uses them only through the click ids handled in onViewClicked.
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
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @BindView(R.id.myself_userinfo_new_lay)
    RelativeLayout myselfUserinfoNewLay;
    @BindView(R.id.view_fenge2)
    View viewFenge2;
    @BindView(R.id.common_linkman_new_lay)
    RelativeLayout commonLinkmanNewLay;
    @BindView(R.id.view_fenge3)
    View viewFenge3;
    @BindView(R.id.address_manager_new_lay)
    RelativeLayout addressManagerNewLay;
    @BindView(R.id.view_fenge4)
    View viewFenge4;
    @BindView(R.id.bill_helper_new_lay)
    RelativeLayout billHelperNewLay;
    @BindView(R.id.view_fenge5)
    View viewFenge5;
    @BindView(R.id.three_amount_bind_new_lay)
    RelativeLayout threeAmountBindNewLay;
    @BindView(R.id.view_fenge6)
    View viewFenge6;
    @BindView(R.id.common_setting_new_lay)
    RelativeLayout commonSettingNewLay;
    @BindView(R.id.advice_feedback_new_lay)
    RelativeLayout adviceFeedbackNewLay;
    @BindView(R.id.view_fenge8)
    View viewFenge8;
    @BindView(R.id.abount_aibici_new_lay)
    RelativeLayout abountAibiciNewLay;
    @BindView(R.id.login_out_btn)
    Button loginOutBtn;
    @BindView(R.id.click_bill_top_select)
    ImageView clickBillTopSelect;
    @BindView(R.id.click_bill_top_select1)
    ImageView clickBillTopSelect1;
    @BindView(R.id.click_bill_top_select2)
    ImageView clickBillTopSelect2;
    @BindView(R.id.click_bill_top_select3)
    ImageView clickBillTopSelect3;
    @BindView(R.id.click_bill_top_select4)
    ImageView clickBillTopSelect4;
    @BindView(R.id.click_bill_top_select5)
    ImageView clickBillTopSelect5;
    @BindView(R.id.click_bill_top_select7)
    ImageView clickBillTopSelect7;
    @BindView(R.id.app_version_txt)
    TextView appversiontxt;
    @BindView(R.id.click_bill_top_select6)
    ImageView clickBillTopSelect6;

    /**
     * A single handler serves every menu row: the tapped view's id picks the screen to open, and
     * the logout button goes to the confirmation dialog instead.
     */
    @OnClick({R.id.myself_userinfo_new_lay, R.id.common_linkman_new_lay, R.id.address_manager_new_lay, R.id.bill_helper_new_lay, R.id.three_amount_bind_new_lay,
            R.id.common_setting_new_lay, R.id.advice_feedback_new_lay, R.id.abount_aibici_new_lay, R.id.login_out_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myself_userinfo_new_lay:
                openActivity(MySelfUserInfoActivity.class,false);
                break;
            case R.id.common_linkman_new_lay:
                startActivity(new Intent(this,NewCommonPersonActivity.class));
                break;
            case R.id.address_manager_new_lay: //地址管理
                Intent intent=new Intent(this, NewReceiveAddressManagerActivity.class);
                // The address screen receives the string extra "2", while the bill helper below
                // receives an int extra 2 under its own key. Each receiving screen must read the
                // matching type.
                intent.putExtra("isselectaddresskey","2");
                startActivity(intent);
                break;
            case R.id.common_setting_new_lay: //通用设置
                openActivity(NewCommonSettingActivity.class,false);
                break;
            case R.id.three_amount_bind_new_lay: //三方账号绑定
                openActivity(NewThreeAmountBindActivity.class,false);
                break;
            case R.id.abount_aibici_new_lay:   //关于爱彼此
                Intent intentabout=new Intent(this, NewMyWebAgamentUseActivity.class);
                intentabout.putExtra("title","关于爱彼此");
                // The page address is ApiEndpoints.userId with the agreement path appended and
                // type=1 in the query.
                intentabout.putExtra("url", ApiEndpoints.userId+"Areas/H5/Agreement/index.html?type=1");
                startActivity(intentabout);
                break;
            case R.id.bill_helper_new_lay: //票据助手
                Intent intent_item= new Intent(this, NewBillHelperManagerActivity.class);
                intent_item.putExtra("itemclickflagkey",2);
                startActivity(intent_item);
                break;
            case R.id.login_out_btn:
                // The first argument is the message; the second and third fill the cancel and ok
                // parameters in that order.
                showLogoutDialog("确定退出账号吗?","确定","暂不");
                break;
        }
    }
    /**
     * Guards against stacking dialogs. It is set right after show and cleared only by the cancel
     * listener, and while it is true further logout taps open nothing.
     */
    private boolean logoutDialogShowing = false;

    private void showLogoutDialog(String message, String cancel, String ok) {
        if (!logoutDialogShowing) {
            // For the call from onViewClicked, sureText gets "暂不" and cancelText gets "确定",
            // because ok is the third argument and cancel is the second.
            new TextDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = message;
                    data.sureText = ok;
                    data.cancelText = cancel;
                    return data;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    logoutDialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int where) {
                    // The positive action only closes the dialog and does not contact the server.
                    dialog.dismiss();
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Starts the server logout with the shared apiUtil and loadingPop, then closes
                    // the dialog. The outcome arrives later in showLogoutResult.
                    presenter.loadLogout(apiUtil, NewSettingAboutActivity.this, loadingPop);
                    dialog.dismiss();
                }
            }).create().show();
            logoutDialogShowing = true;
        }
    }

    @Override
    public void showLogoutResult(NewCommonDataModel dataModel) {
        // Only code "0" clears the session. TextUtils.equals also returns false for a null code,
        // so any other or missing code leaves all stored data as it was.
        if(TextUtils.equals(dataModel.getStatus().getCode(),"0")){
            // Local cleanup comes first. The user rows, the token, and the user id, location,
            // order and wx-prefixed keys are removed before anything else is told of the logout.
            LitePal.deleteAll(LitePanUserModel.class);
            SharedPreferenceStore.getInstance(context).remove("aibicitoken");
            // Resets an app-wide flag on the application object along with the stored keys.
            MyAppLication.getInstance().setFlagFour(false);
            SharedPreferenceStore.getInstance(context).remove("aibicinewrequirementId");
            SharedPreferenceStore.getInstance(context).remove("wxaleradyloginkey");
            SharedPreferenceStore.getInstance(context).remove("wxOpenIdkey");
            SharedPreferenceStore.getInstance(context).remove("wxUserScreenNamekey");
            SharedPreferenceStore.getInstance(context).remove("wxUserProUrlkey");
            SharedPreferenceStore.getInstance(context).remove("myselfuserid");
            SharedPreferenceStore.getInstance(context).remove("allkeeplocationdefault");
            SharedPreferenceStore.getInstance(context).remove("selectedlocationctiy");
            SharedPreferenceStore.getInstance(context).remove("current");

            SharedPreferenceStore.getInstance(context).remove("serviceandcardorderwxkey");
            SharedPreferenceStore.getInstance(context).remove("keepicon");
            SharedPreferenceStore.getInstance(context).remove("newserviceorderdataid");
            SharedPreferenceStore.getInstance(context).remove("keepAccount");
            SharedPreferenceStore.getInstance(context).remove("sharehelpconfirmserviceidkey");
            // Receivers registered for this action get the extra ismychatactivity set to
            // newLoginout. The broadcast is sent only after the stored data is gone, so receivers
            // already see the logged-out state.
            Intent intent = new Intent();
            intent.setAction("com.aibici.newloginout");
            intent.putExtra("ismychatactivity","newLoginout");
            sendBroadcast(intent);
            // The chat sign-out runs last, and navigation away from this screen happens in its
            // callback.
            loginout();
        }
    }
    /**
     * 退出登录
     */
    private void loginout() {
        // Signs out of the chat client. Leaving the screen depends on this callback, not on the
        // server result alone.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                    // Opens NewQualityActivity as a new task and then finishes all other
                    // activities tracked by ActivityStack, including this settings screen.
                    Intent intent = new Intent(context, NewQualityActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    ActivityStack.getInstance().finishAllExcept(NewQualityActivity.class);
            }
            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // A chat logout error takes the same path as success, so the user still reaches
                // NewQualityActivity once the local data has been cleared.
                onSuccess();
            }
        });
    }
}
