/*
 * Shows an H5 activity page in a WebView, adds native title-bar, share, red-packet and chat
 * controls, and lets the page drive the app through the JSWebView bridge. initData reads url,
 * title, parentOrderServiceId and ACTIVITY_ID from the launching intent and configures the
 * WebView. It loads the page and registers the unread-message receiver only when the network is
 * available. The page calls requestFromNative with a JSON string whose runflag picks an action:
 * opening another screen, storing share or red-packet data, toggling the bottom bar through the
 * handler, or loading a new URL. Share data stored by runflag 301 and 306 is read later by
 * shareToPlatform, which picks between the two sets through the shareType field. The red-packet
 * flow asks the presenter for bound accounts and may run a WeChat authorization and bind before it
 * shows the share sheet, while file inputs on the page go through openImageChooser and come back
 * in onActivityResult.
 */
package com.demo.aibici.activity.webview;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.demo.aibici.R;
import com.demo.aibici.activity.keepserviceabout.KeepHouseOrderServiceDetailActivity;
import com.demo.aibici.activity.newactivityabout.NewActivityAboutOrderCorformActivity;
import com.demo.aibici.activity.newactivityorderdetail.NewActivityEvaluateAllListActivity;
import com.demo.aibici.activity.newfeedbackabount.NewOrderServiceFeedbackActivity;
import com.demo.aibici.activity.newlinkmanabout.NewLinkManMangerActivity;
import com.demo.aibici.activity.newmypersoncenter.NewOpenVipCardActivity;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.activity.newreceiveAddress.NewReceiveAddressManagerActivity;
import com.demo.aibici.activity.newservice.NewQualityActivity;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.activity.payfororder.NewServiceConformOrderActivity;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewAlreadyBindDataModel;
import com.demo.aibici.model.NewClickBindThreeDataModel;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.myview.dialog.TextDialogBuilder.TextDialogData;
import com.demo.aibici.neweasemob.NewMyChatActivity;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.WechatUtils;
import com.demo.aibici.utils.AppPrefs;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * The presenter is a BindPresenter created in initViews; results of its loadBoundList and
 * bindWeChat calls arrive through onBoundListLoaded and onWeChatBound, which decide whether the
 * bind prompt or the red-packet share sheet appears.
 */
public class NewActivityUseWebViewActivity extends NewMyBaseMvpActivity<BindPresenter> implements
                                                                                      BindContract.BindCallback{
@BindView(R.id.include_title_item_rl_layout)
RelativeLayout includeTitleItemRlLayout;
@BindView(R.id.include_title_item_rl_left)
RelativeLayout includeTitleItemRlLeft;
@BindView(R.id.include_title_item_btn_left)
ImageView includeTitleItemBtnLeft;
@BindView(R.id.include_title_item_btn_right)
Button mTvRightBtn;
@BindView(R.id.include_title_item_rl_right)
RelativeLayout includeTitleItemRlRight;
@BindView(R.id.include_title_item_tv_right)
TextView mTvRightText;
@BindView(R.id.include_title_item_iv_other)
ImageView includeTitleItemIvOther;
@BindView(R.id.include_title_item_tv_name)
TextView mTvTitleText;
/**
 * Chat entry, made visible from the UI thread when the page sends runflag 301.
 */
@BindView(R.id.call_liaotian_lay)
FrameLayout callliaotianlay;
/**
 * Animated red-packet entry, made visible by runflag 306; tapping it starts the bound-account
 * lookup in onViewClicked.
 */
@BindView(R.id.get_red_pocket_lay)
ImageView getredpocketlay;
@BindView(R.id.title_fram_lay)
FrameLayout titleFramlay;
/**
 * Released, detached and set to null by releaseWebView during onDestroy.
 */
@BindView(R.id.wb_view)
MyWebView wbView;
/**
 * Unread badge for the housekeeper chat conversation; it shows the count and is hidden when the
 * count is 0 or no conversation exists. initData, onResume and UnreadMsgReceiver refresh it with
 * the same logic.
 */
@BindView(R.id.no_read_message)
TextView noreadmsg;
/**
 * Bottom bar; initData shows it only when a token is stored, and runflag 304 or 305 later hides or
 * shows it through the handler.
 */
@BindView(R.id.content_li)
LinearLayout contentliall;
/**
 * Keeps the bind prompt and the login prompt from stacking; each sets it true after showing, and
 * only their cancel listeners set it back to false.
 */
private boolean dialogShowing = false;
private String url;
private String title;
private String parentOrderServiceId;
/**
 * Passed as the event id in every EventReporter call; it is null when the intent has no
 * ACTIVITY_ID extra.
 */
private String activityId;// 活动ID
private String shareActivityId;
/**
 * Selects the field set shareToPlatform reads: 1 means the share* fields from runflag 301, 2 means
 * the redPacket* fields from runflag 306. Every share-sheet click sets it just before calling
 * shareToPlatform.
 */
private int shareType = 0;
/**
 * The four share* fields are filled from runflag 301's para and are also copied into AppPrefs at
 * that point.
 */
private String shareTitle; //微信分享标题
private String shareImageUrl;//微信分享图片
private String shareUrl;//微信分享链接
private String shareText;//微信分享detetail


/**
 * The four redPacket* fields are filled only from runflag 306's para and are used when shareType
 * is 2.
 */
private String redPacketTitle;//微信分享标题
private String redPacketImage;//微信分享图片
private String redPacketUrl;//微信分享链接
private String redPacketText;//微信分享detetail

/**
 * WeChat profile values copied from the authorization result in authListener.onComplete; a value
 * keeps its earlier content when its key is absent, and all of them go to presenter.bindWeChat.
 */
private String unionId;//wx unionid
private String gender;//wx 性别
private String screenName;
private String profileImageUrl;//wx头像

private String openId;
/**
 * Stays null unless initData registered it, which onDestroy relies on before unregistering.
 */
private  UnreadMsgReceiver unreadMsgReceiver;

/**
 * Callback from the older openFileChooser overloads, which take a single Uri; it is set to null
 * after a value is delivered.
 */
private ValueCallback<Uri> uploadMessage;
/**
 * Callback from onShowFileChooser, which takes a Uri array; when both callbacks are set,
 * onActivityResult answers this one first.
 */
private ValueCallback<Uri[]> uploadMessageAboveL;
/**
 * File URI that camera apps are told to write to; it is returned to the page whenever the picker
 * result carries no usable data.
 */
private Uri cameraImageUri;


/**
 * Built on the main thread, so bridge calls for runflag 304 and 305, which run off the UI thread,
 * change the bottom bar's visibility on the UI thread through it. Message what 1 shows the bar,
 * what 2 hides it, and any other value is ignored.
 */
private Handler handler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
            case 1:
                contentliall.setVisibility(View.VISIBLE);
                break;
            case 2:
                contentliall.setVisibility(View.GONE);
                break;
        }
    }
};

@Override
public boolean isImmersive() {
    return true;
}

@Override
protected int getLayoutId() {
    // As well as returning the layout, it sets the window to resize when the keyboard opens and to
    // start with the keyboard hidden.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    return R.layout.activity_new_use_web_view;
}

@Override
protected void initViews() {
    // Must run before any red-packet click or WeChat authorization, since both call methods on
    // presenter.
    presenter=new BindPresenter();
}

@Override
protected void initEvents() {
}

@Override
protected void initAdapter() {
}

@Override
protected void initData() {
    immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
    immersionBar.init();
    // DiskCacheStrategy.SOURCE caches the original GIF data, so the animation can be decoded again
    // without a new download.
    Glide.with(this).load(R.drawable.new_redpocket_imag).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(getredpocketlay);
    // Decides whether the bottom bar starts visible; an empty stored token hides it.
    String AccessToken = AppPrefs.getInstance(NewActivityUseWebViewActivity.this).getString("aibicitoken");
    if(TextUtils.isEmpty(AccessToken)){
        contentliall.setVisibility(View.GONE);
    }else{
        contentliall.setVisibility(View.VISIBLE);
    }
    // When a user is stored, the badge reflects that user's housekeeper conversation; with no
    // stored user the badge keeps its layout state.
    if(LitePal.findFirst(LitePanUserModel.class)!=null){
        LitePanUserModel loadLoginUserModel = LitePal.findFirst(LitePanUserModel.class);
        if(EMClient.getInstance().chatManager().getConversation(loadLoginUserModel.getKeepHouseHxAccount())!=null){
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(loadLoginUserModel.getKeepHouseHxAccount());
            noreadmsg.setText(String.valueOf(conversation.getUnreadMsgCount()));
            if(TextUtils.equals(String.valueOf(conversation.getUnreadMsgCount()),"0")){
                noreadmsg.setVisibility(View.GONE);
            }else{
                noreadmsg.setVisibility(View.VISIBLE);
            }
        }else{
            noreadmsg.setVisibility(View.GONE);
        }
    }
    //初始化标题栏
    RelativeLayout.LayoutParams otherLayoutParams = (RelativeLayout.LayoutParams) includeTitleItemIvOther.getLayoutParams();
    otherLayoutParams.height = DeviceUtils.dpToPx(this, 17);
    otherLayoutParams.width = DeviceUtils.dpToPx(this, 17);
    includeTitleItemBtnLeft.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.webview_back_img));
    includeTitleItemIvOther.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.webview_share_img));
    mTvRightText.setVisibility(View.GONE);
    mTvRightBtn.setVisibility(View.GONE);
    // Back in the title bar walks the WebView history first and closes the screen only on the
    // first page, the same order onKeyDown uses for the hardware key.
    includeTitleItemRlLeft.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventReporter.reportEvent(NewActivityUseWebViewActivity.this, 1, activityId, "HDXQ", "001", "活动详情返回");
            if (wbView.canGoBack()) {
                wbView.goBack();
            } else {
                finish();
            }
        }
    });
    // The title-bar share sheet sets shareType 1 on both options, so the share uses whatever
    // runflag 301 last stored, or the app icon and an empty link if it never arrived.
    includeTitleItemIvOther.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventReporter.reportEvent(NewActivityUseWebViewActivity.this, 1, activityId, "HDXQ", "002", "活动详情分享");
            final Dialog dialog = new Dialog(NewActivityUseWebViewActivity.this, R.style.BottomDialog);
            View contentView = LayoutInflater.from(NewActivityUseWebViewActivity.this).inflate(R.layout.new_share_item_lay, null);
            dialog.setContentView(contentView);
            LinearLayout wxfriendlay = contentView.findViewById(R.id.wx_friend_lay);
            LinearLayout wxcirclelay = contentView.findViewById(R.id.wx_circle_lay);
            wxfriendlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareType = 1;
                    shareToPlatform(SHARE_MEDIA.WEIXIN);
                    dialog.dismiss();
                }
            });
            wxcirclelay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareType = 1;
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    dialog.dismiss();
                }
            });
            // Widening the inflated content to the full screen width makes the bottom sheet span
            // the screen.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            dialog.getWindow().setGravity(Gravity.BOTTOM);//从底部弹出
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
            dialog.show();
        }
    });
    // Both branches apply the same full-screen off and black navigation bar settings, so the
    // result does not depend on fullScreen.
    immersionBar.fullScreen(false).statusBarDarkFont(true, 0.2f).init();
    if (ImmersionBar.hasNavigationBar(this)) {
        if (immersionBar.getBarParams().fullScreen) {
            immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
        } else {
            immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
        }
    }
    //获取webview的url
    Intent intent = getIntent();
    // url stays null without the extra, while parentOrderServiceId defaults to an empty string
    // because runflag 602 passes it on to the order-confirm screen.
    if (intent.hasExtra("url")) {
        this.url = getIntent().getStringExtra("url");
    }
    if (intent.hasExtra("title")) {
        this.title = getIntent().getStringExtra("title");
    }
    if (intent.hasExtra("parentOrderServiceId")) {
        this.parentOrderServiceId = getIntent().getStringExtra("parentOrderServiceId");
    } else {
        this.parentOrderServiceId = "";
    }
    this.activityId = getIntent().getStringExtra("ACTIVITY_ID");

    WebSettings settings = wbView.getSettings();
    // Mixed-content compatibility mode exists only from API 21, hence the version check.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    // Appends ";aibiciapp" to the default user agent, giving the loaded page a marker it can find
    // in its UA string.
    String ua = settings.getUserAgentString();
    ua=ua+";aibiciapp";
    settings.setUserAgentString(ua);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setBuiltInZoomControls(true);//显示缩放按钮（wap网页不支持）
    settings.setSupportZoom(true);//支持缩放，默认为true
    settings.setDefaultTextEncodingName("utf-8");
    settings.setJavaScriptEnabled(true);//是否允许执行js，默认为false
    settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出窗口
    settings.setTextZoom(100);
    settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

    settings.setGeolocationEnabled(true);//启用地理定位
    settings.setSavePassword(true);//保存密码
    settings.setDomStorageEnabled(true);//设置可以使用localStorage
    settings.setDatabaseEnabled(true);//应用可以有数据库
    settings.setAllowFileAccess(true);//可以读取文件缓存(manifest生效)
    settings.setAppCacheEnabled(true);
    settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小

    // Default zoom follows the screen density: 120 dpi gives CLOSE, 160 dpi gives MEDIUM, and 240
    // dpi, DENSITY_XHIGH (320) and DENSITY_TV (213) give FAR. Any other value falls to MEDIUM, so
    // a 480 dpi phone gets MEDIUM.
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int mDensity = metrics.densityDpi;
    //设置webview的缩放比例
    if (mDensity == 240) {
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    } else if (mDensity == 160) {
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    } else if (mDensity == 120) {
        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
    } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    } else if (mDensity == DisplayMetrics.DENSITY_TV) {
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    } else {
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    }
    // Exposes JsBridge to page scripts as window.JSWebView, which is how pages reach
    // requestFromNative.
    wbView.addJavascriptInterface(new JsBridge(), "JSWebView");
    // The openFileChooser overloads carry no @Override because they are not in the public
    // WebChromeClient API; older WebViews call them by signature, while onShowFileChooser serves
    // API 21 and up.
    wbView.setWebChromeClient(new WebChromeClient() {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            NewActivityUseWebViewActivity.this.uploadMessage = uploadMsg;
            openImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            NewActivityUseWebViewActivity.this.uploadMessage = uploadMsg;
            openImageChooser();
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openImageChooser();
            // Returning true tells the WebView the app will answer filePathCallback, which the
            // activity result path does and then clears.
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            NewActivityUseWebViewActivity.this.uploadMessage = uploadMsg;
            openImageChooser();
        }
    });
    wbView.setWebViewClient(new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears the cache, disk files included, at every page start, so each navigation
            // fetches its resources again.
            wbView.clearCache(true);
            LogUtils.TagLogger.log(userToken, "开始加载网页：" + url);
            // The loading popup is shown only while the activity is not finishing, since showing a
            // dialog in a finishing window can throw.
            if(!activity.isFinishing()){
                if(!loadingPop.isShowing())loadingPop.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Delegates to the default, so every link loads inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if(!activity.isFinishing()){
                if(loadingPop.isShowing()) loadingPop.dismiss();
            }
            // A toast appears only when the error description is exactly that string; if the toast
            // cannot get a window token, the screen is closed instead.
            if("找不到该网址".equals(description)){
                try{
                    ToastUtil.show("找不到该网址");
                }catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.TagLogger.log(userToken, "完成加载网页：" + url);
            // Replaces the title bar text with the page's own title whenever the page reports one.
            String webViewTitle = view.getTitle();
            if (webViewTitle != null) {
                mTvTitleText.setText(webViewTitle);
                mTvTitleText.setTextColor(getResources().getColor(R.color.e));
            }
            // For URLs accepted by NewMyWebViewActivity.isAppPage, the stored token is handed to
            // the page by calling its requestFromNative function; other pages get nothing.
            String AccessToken= AppPrefs.getInstance(NewActivityUseWebViewActivity.this).getString("aibicitoken");
            if (NewMyWebViewActivity.isAppPage(url))
                wbView.loadUrl("javascript:requestFromNative('" + AccessToken + "')");
            if(!activity.isFinishing()){
                if(loadingPop.isShowing()) loadingPop.dismiss();
            }
        }

    });
    // Without a network the WebView loads nothing and no receiver is registered, which is why
    // onDestroy checks the receiver for null.
    if(NetworkUtil.isNetworkAvailable(context)){
        wbView.loadUrl(url);
        unreadMsgReceiver=new UnreadMsgReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.aibici.receivenewmsgaction");
        activity.registerReceiver(unreadMsgReceiver,filter);
    }
}

@Override
protected void loadData() {

}

/**
 * Builds a web share from the field set chosen by shareType: an empty image URL falls back to the
 * app icon and an empty link to an empty UMWeb. For example, with shareType 2 and only
 * redPacketUrl set, the link is that URL, the thumbnail is the app icon and the title and
 * description are null.
 */
private void shareToPlatform(SHARE_MEDIA type) {
    UMImage image = null;
    if (shareType == 1) {
        if (TextUtils.isEmpty(shareImageUrl)) {
            image = new UMImage(activity, R.drawable.icon_app);
        } else {
            image = new UMImage(activity, shareImageUrl);
        }
    }else if(shareType==2){
        if(TextUtils.isEmpty(redPacketImage)){
            image = new UMImage(activity, R.drawable.icon_app);
        }else{
            image = new UMImage(activity, redPacketImage);
        }
    }

    UMWeb web = null;
    if (shareType == 1) {
        if (!TextUtils.isEmpty(shareUrl)) {
            web = new UMWeb(shareUrl);
        } else {
            web = new UMWeb("");
        }
    }else if(shareType==2){
        LogUtils.Logger.log("红包分享链接-----------"+redPacketUrl);
        if (!TextUtils.isEmpty(redPacketUrl)) {
            web = new UMWeb(redPacketUrl);
        } else {
            web = new UMWeb("");
        }
    }
    if (shareType == 1) {
        web.setTitle(shareTitle);//标题
    }else if(shareType==2){
        web.setTitle(redPacketTitle);//标题
    }
    // Any shareType other than 1 takes the red-packet description.
    if (shareType == 1) {
        web.setDescription(shareText);//描述
    }else {
        web.setDescription(redPacketText);//描述
    }
    web.setThumb(image);
    // Both WeChat targets check that WeChat is installed and stop with a toast if not; any other
    // platform shares nothing.
    if (type == SHARE_MEDIA.WEIXIN) {
        if (!WechatUtils.InstallChecker.isWechatInstalled(context)) {
            showToast("亲,请先安装微信!");
            return;
        }
        new ShareAction(this).withMedia(web).setPlatform(type).setCallback(shareListener).share();
    } else if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {
        if (!WechatUtils.InstallChecker.isWechatInstalled(context)) {
            showToast("亲,请先安装微信!");
            return;
        }
        new ShareAction(this).withMedia(web).setPlatform(type).setCallback(shareListener).share();
    }
}

/**
 * Handles share SDK callbacks: start shows a toast, and result, error and cancel only log; none of
 * them changes the activity's state.
 */
UMShareListener shareListener = new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {
        //分享开始的回调
        showToast("分享到微信");
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        LogUtils.TagLogger.log("plat", "platform" + platform);
        String information = platform.toString();
        if (TextUtils.isEmpty(information)) {

        } else if (information.equals("WEIXIN")) {

        } else if (information.equals("WEIXIN_CIRCLE")) {

        } else {

        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        String information = platform.toString();
        if (TextUtils.isEmpty(information)) {

        } else if (information.equals("WEIXIN")) {

        } else if (information.equals("WEIXIN_CIRCLE")) {

        } else {

        }
        if (t != null) {
            LogUtils.TagLogger.log("throw", "throw:" + t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        String information = platform.toString();
        LogUtils.Logger.log("取消分享走的-----"+information);
        if (TextUtils.isEmpty(information)) {

        } else if (information.equals("WEIXIN")) {

        } else if (information.equals("WEIXIN_CIRCLE")) {

        } else {

        }
    }
};

/**
 * Delivers the picker result to the API 21+ callback. With RESULT_OK and no intent, the camera
 * file URI is used; clip data gives one URI per item, but a non-null data string replaces that
 * array with its single URI. Any other outcome, such as a cancel, also delivers the camera file
 * URI, and the callback is cleared so it is answered once.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
    if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageAboveL == null)
        return;
    Uri[] results = null;
    if (resultCode == RESULT_OK) {
        if (data == null) {
            results = new Uri[]{cameraImageUri};
        } else {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
    }
    if (results != null) {
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    } else {
        results = new Uri[]{cameraImageUri};
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
}

/**
 * Request code shared by the chooser launch and onActivityResult; the share SDK also sees every
 * result, this code included.
 */
private static final int FILE_CHOOSER_REQUEST_CODE = 1;

/**
 * Builds a chooser that offers the image gallery plus one explicit capture intent per installed
 * camera app. Each capture intent writes to a new timestamped JPEG under Pictures/MyApp, whose URI
 * is kept in cameraImageUri before launch.
 */
private void openImageChooser() {
    //camera apps write the captured image to this file
    File imageStorageDir = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
    if (!imageStorageDir.exists()) {
        imageStorageDir.mkdirs();
    }
    File file = new File(
            imageStorageDir + File.separator + "IMG_"
                    + String.valueOf(System.currentTimeMillis()) + ".jpg");
    cameraImageUri = Uri.fromFile(file);
    final List<Intent> cameraIntents = new ArrayList<>();
    final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    final PackageManager packageManager = getPackageManager();
    final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
    // Each camera activity gets its own copy of the capture intent pinned to its component, so it
    // appears as a separate entry in the chooser.
    for (ResolveInfo res : listCam) {
        final String packageName = res.activityInfo.packageName;
        final Intent intent = new Intent(captureIntent);
        intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
        intent.setPackage(packageName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        cameraIntents.add(intent);
    }

    final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
    galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
    galleryIntent.setType("image/*");

    final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
    // Extra initial intents add the camera entries beside the gallery target that the chooser
    // wraps.
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
    startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Forwarded first so the share SDK can complete WeChat authorization, which reports back
    // through authListener.
    UMShareAPI.get(this).onActivityResult(requestCode,resultCode,intent);
    // A file-chooser result is handled only while a page callback is pending. The API 21+ callback
    // takes precedence, and the older callback gets the returned URI, or the camera file URI when
    // the result is cancelled or has no data.
    if (requestCode == FILE_CHOOSER_REQUEST_CODE && (uploadMessage != null || uploadMessageAboveL != null)) {
        Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
        if (uploadMessageAboveL != null) {
            handleFileChooserResult(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            if(result==null){
                uploadMessage.onReceiveValue(cameraImageUri);
                uploadMessage = null;
            }else {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key pops WebView history when it can and consumes the event; on the first page it
    // finishes and still passes the event to super.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (wbView.canGoBack()) {
            wbView.goBack();
            return true;
        } else {
            finish();
        }
    }
    return super.onKeyDown(keyCode, event);
}

/**
 * The red-packet tap asks the presenter for bound accounts, continuing in onBoundListLoaded; the
 * chat tap opens the chat screen for the stored user's housekeeper account with CLEAR_TOP and
 * NEW_TASK.
 */
@OnClick({R.id.get_red_pocket_lay, R.id.no_read_message_btn})
public void onViewClicked(View view) {
    switch (view.getId()) {
        case R.id.get_red_pocket_lay:
            EventReporter.reportEvent(NewActivityUseWebViewActivity.this, 1, activityId, "HDXQ", "003", "活动详情红包");
            presenter.loadBoundList(apiUtil,activity,loadingPop);
            break;
        case R.id.no_read_message_btn:
            EventReporter.reportEvent(NewActivityUseWebViewActivity.this, 1, activityId, "HDXQ", "004", "活动详情聊天");
            LitePanUserModel loadLoginUserModel = LitePal.findFirst(LitePanUserModel.class);
            Intent intent = new Intent(NewActivityUseWebViewActivity.this, NewMyChatActivity.class);
            intent.putExtra("isSendurlServicekey", "1");
            intent.putExtra("issendmsgTypekey", "3");
            intent.putExtra("userId", loadLoginUserModel.getKeepHouseHxAccount());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            break;
    }
}

/**
 * Prompts the user to bind WeChat. The positive button only dismisses; the neutral button checks
 * that WeChat is installed and then requests the WeChat user info, with authorization before the
 * info request turned off, reporting to authListener.
 */
private void showBindWechatDialog(String message, String sureText, String cancelText) {
    if (!dialogShowing) {
        TextDialog dialog = new TextDialog(activity, false, false) {
            @Override
            public TextDialogData createData() {
                TextDialogData data = new TextDialogData();
                data.message = message;
                data.sureText = sureText;
                data.cancelText = cancelText;
                return data;
            }
        };
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogShowing = false;
            }
        }).setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNeutralListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(!WechatUtils.InstallChecker.isWechatInstalled(context)){
                    ToastUtil.show("亲,请先安装微信!");
                }else {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(false);
                    UMShareAPI.get(context).setShareConfig(config);
                    UMShareAPI.get(context).getPlatformInfo(activity,SHARE_MEDIA.WEIXIN,authListener);
                    dialog.dismiss();
                }
            }
        }).create().show();
        dialogShowing = true;
    }
}

/**
 * Shows the loading popup while authorization runs and hides it on complete, error or cancel, each
 * time only while the activity is not finishing.
 */
private UMAuthListener authListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {
        //授权开始的回调
        if (!activity.isFinishing()){
            if(!loadingPop.isShowing()) loadingPop.show();
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        //授权完成的回调
        if (!activity.isFinishing()){
            if(loadingPop.isShowing()) loadingPop.dismiss();
        }
        ToastUtil.show("微信授权成功");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            // values may hold access tokens, so only the keys are logged
            LogUtils.TagLogger.log(userToken, entry.getKey() + "---");
        }
        // Copies each known key into its field and then calls presenter.bindWeChat, whose success
        // leads through onWeChatBound to the red-packet share sheet.
        if(data!=null && data.size()>0){
            if(data.containsKey("unionid")){
                unionId = data.get("unionid");
                LogUtils.Logger.log("微信unionid------" + unionId);
            }
            if(data.containsKey("gender")){
                gender = data.get("gender");
                LogUtils.Logger.log("微信wxUserGender------" + gender);
            }
            if(data.containsKey("screen_name")){
                screenName = data.get("screen_name");
                LogUtils.Logger.log("微信wxUserScreenName------" + screenName);
            }
            if(data.containsKey("profile_image_url")){
                profileImageUrl = data.get("profile_image_url");
                LogUtils.Logger.log("微信wxUserProUrl------" + profileImageUrl);
            }
            if(data.containsKey("openid")){
                openId = data.get("openid");
                LogUtils.Logger.log("微信wxUserProUrl------" + openId);
            }
            presenter.bindWeChat(screenName,profileImageUrl,openId,unionId,apiUtil,NewActivityUseWebViewActivity.this, loadingPop);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        if (!activity.isFinishing()){
            if(loadingPop.isShowing()) loadingPop.dismiss();
        }
        ToastUtil.show("微信授权失败----"+t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        if (!activity.isFinishing()){
            if(loadingPop.isShowing()) loadingPop.dismiss();
        }
        ToastUtil.show("取消微信授权");
    }
};

@Override
protected void initTitle() {

}

@Override
protected void onViewCreated() {

}

/**
 * Acts only on status code "0" with a non-null result: a state of 0 on the first entry shows the
 * bind prompt, and any other state opens the red-packet share sheet. Other codes do nothing.
 */
@Override
public void onBoundListLoaded(NewAlreadyBindDataModel model) {
    if(TextUtils.equals(model.getStatus().getCode(),"0")){
        if(model.getResult()!=null){
            if( model.getResult().get(0).getState()==0){
                showBindWechatDialog(" 您需要先绑定微信才能享受分享领红包","取消","确定");
            }else{
                showShareDialog();
            }
        }
    }
}

/**
 * A successful bind, status code "0", goes straight to the red-packet share sheet; other codes do
 * nothing.
 */
@Override
public void onWeChatBound(NewClickBindThreeDataModel model) {
    if(TextUtils.equals(model.getStatus().getCode(),"0")){
        showShareDialog();
    }
}

/**
 * Registered for the action com.aibici.receivenewmsgaction; it refreshes the unread badge only
 * when the ismychatactivity extra equals receivenewmsgdata, using the same rules as initData.
 */
class UnreadMsgReceiver extends BroadcastReceiver{
    public UnreadMsgReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent!=null){
            if(TextUtils.equals(intent.getStringExtra("ismychatactivity"),"receivenewmsgdata")){
                if(LitePal.findFirst(LitePanUserModel.class)!=null){
                    LitePanUserModel loadLoginUserModel = LitePal.findFirst(LitePanUserModel.class);
                    if(EMClient.getInstance().chatManager().getConversation(loadLoginUserModel.getKeepHouseHxAccount())!=null){
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(loadLoginUserModel.getKeepHouseHxAccount());
                        noreadmsg.setText(String.valueOf(conversation.getUnreadMsgCount()));
                        if(TextUtils.equals(String.valueOf(conversation.getUnreadMsgCount()),"0")){
                            noreadmsg.setVisibility(View.GONE);
                        }else{
                            noreadmsg.setVisibility(View.VISIBLE);
                        }
                    }else{
                        noreadmsg.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


}

/**
 * Same bottom sheet as the title-bar share, but both options set shareType 2, so the redPacket*
 * fields from runflag 306 are shared.
 */
private void showShareDialog(){
    final Dialog dialog = new Dialog(NewActivityUseWebViewActivity.this, R.style.BottomDialog);
    View contentView = LayoutInflater.from(NewActivityUseWebViewActivity.this).inflate(R.layout.new_share_item_lay, null);
    dialog.setContentView(contentView);
    LinearLayout wxfriendlay = contentView.findViewById(R.id.wx_friend_lay);
    LinearLayout wxcirclelay = contentView.findViewById(R.id.wx_circle_lay);
    wxfriendlay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareType = 2;
            shareToPlatform(SHARE_MEDIA.WEIXIN);
            dialog.dismiss();
        }
    });
    wxcirclelay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareType = 2;
            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            dialog.dismiss();
        }
    });
    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
    contentView.setLayoutParams(layoutParams);
    dialog.getWindow().setGravity(Gravity.BOTTOM);//从底部弹出
    dialog.setCanceledOnTouchOutside(true);
    dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
    dialog.show();
}

/**
 * Refreshes the unread badge whenever the screen returns, such as after leaving the chat screen.
 */
@Override
protected void onResume() {
    super.onResume();
    if(LitePal.findFirst(LitePanUserModel.class)!=null){
        LitePanUserModel loadLoginUserModel = LitePal.findFirst(LitePanUserModel.class);
        if(EMClient.getInstance().chatManager().getConversation(loadLoginUserModel.getKeepHouseHxAccount())!=null){
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(loadLoginUserModel.getKeepHouseHxAccount());
            noreadmsg.setText(String.valueOf(conversation.getUnreadMsgCount()));
            if(TextUtils.equals(String.valueOf(conversation.getUnreadMsgCount()),"0")){
                noreadmsg.setVisibility(View.GONE);
            }else{
                noreadmsg.setVisibility(View.VISIBLE);
            }
        }else{
            noreadmsg.setVisibility(View.GONE);
        }
    }
}

/**
 * Removes child views and detaches the WebView from its parent before destroy, then nulls the
 * field so the view can be released.
 */
public void releaseWebView() {
    if (wbView != null) {
        LogUtils.TagLogger.log(userToken, "Clear webview's resources");
        wbView.removeAllViews();
        ((ViewGroup) wbView.getParent()).removeView(wbView);
        wbView.setTag(null);
        wbView.clearHistory();
        wbView.destroy();
        wbView = null;
    }
}

/**
 * The WebView is released before the receiver is unregistered and before super.onDestroy.
 */
@Override
protected void onDestroy() {
    releaseWebView();
    // the receiver is only registered when the network was available
    if (unreadMsgReceiver != null) {
        activity.unregisterReceiver(unreadMsgReceiver);
    }
    super.onDestroy();
}

/**
 * Used when the page reports that login is needed. The neutral button deletes the stored user,
 * removes the listed preference keys and logs out of the chat client; on success it opens the
 * login screen in a new task and finishes every other activity in ActivityStack.
 */
private void showLogoutDialog(String message, String sureText, String cancleText) {
    if (!dialogShowing) {
        TextDialog dialog = new TextDialog(activity, false, false) {
            @Override
            public TextDialogData createData() {
                TextDialogData data = new TextDialogData();
                data.message = message;
                data.sureText = sureText;
                data.cancelText = cancleText;
                return data;
            }
        };
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogShowing = false;
            }
        }).setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNeutralListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //退出登录
                LitePal.deleteAll(LitePanUserModel.class);
                AppPrefs.getInstance(context).remove("aibicitoken");
                AppPrefs.getInstance(context).remove("aibicinewrequirementId");
                AppPrefs.getInstance(context).remove("wxaleradyloginkey");
                AppPrefs.getInstance(context).remove("wxOpenIdkey");
                AppPrefs.getInstance(context).remove("wxUserScreenNamekey");
                AppPrefs.getInstance(context).remove("wxUserProUrlkey");
                AppPrefs.getInstance(context).remove("myselfuserid");
                AppPrefs.getInstance(context).remove("allkeeplocationdefault");
                AppPrefs.getInstance(context).remove("selectedlocationctiy");
                AppPrefs.getInstance(context).remove("current");
                AppPrefs.getInstance(context).remove("serviceandcardorderwxkey");
                AppPrefs.getInstance(context).remove("keepicon");
                AppPrefs.getInstance(context).remove("newserviceorderdataid");
                AppPrefs.getInstance(context).remove("keepAccount");
                AppPrefs.getInstance(context).remove("sharehelpconfirmserviceidkey");
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        //进入登录界面,同时清除之前打开过的activity
                        Intent intent = new Intent(context,NewUserLoginActivity.class);
                        intent.putExtra("istomaninkey",2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        ActivityStack.getInstance().finishAllExcept(NewUserLoginActivity.class);
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
                dialog.dismiss();
            }
        }).create().show();
        dialogShowing = true;
    }
}




private class JsBridge {
    public JsBridge() {

    }

    /**
     * Every call first broadcasts aibici.broadcast.refreshserverorder, then parses token as JSON,
     * takes its requestFromNative object and branches on runflag. For example,
     * {"requestFromNative":{"runflag":"202","para":{"requirementId":"r1","solutionId":"s1"}}}
     * stores r1 in AppPrefs and opens the order-confirm screen with r1 and s1; an unlisted runflag
     * does nothing further.
     */
    @JavascriptInterface
    public void requestFromNative(String token) {
        LogUtils.TagLogger.log(userToken, "选择方案改变 刷新订单数据");
        Intent intentone = new Intent("aibici.broadcast.refreshserverorder");
        sendBroadcast(intentone);
        LogUtils.Logger.log("获取的字符串--------"+token);
        JSONObject eventChain = JSONObject.parseObject(token).getJSONObject("requestFromNative");
        String runflag = eventChain.getString("runflag");
        // Opens the evaluation list for para.businessActivityId.
        if(TextUtils.equals(runflag,"201")){
            JSONObject para = eventChain.getJSONObject("para");
            String businessActivityId = para.getString("businessActivityId");
            Bundle newbundle=new Bundle();
            newbundle.putString("newservicedetailid",businessActivityId);
            Intent intent = new Intent(NewActivityUseWebViewActivity.this, NewActivityEvaluateAllListActivity.class);
            intent.putExtras(newbundle);
            startActivity(intent);
        }else if(TextUtils.equals(runflag,"203")){
            ToastUtil.show("创建成功");
            JSONObject para = eventChain.getJSONObject("para");
            String requirementId = para.getString("requirementId");
            Bundle newbundle=new Bundle();
            newbundle.putString("neworderServiceId",requirementId);
            Intent intent = new Intent(NewActivityUseWebViewActivity.this, KeepHouseOrderServiceDetailActivity.class);
            intent.putExtras(newbundle);
            startActivity(intent);
            finish();
        }else if(TextUtils.equals(runflag,"202")){
            JSONObject para = eventChain.getJSONObject("para");
            String requirementId = para.getString("requirementId");
            AppPrefs.getInstance(NewActivityUseWebViewActivity.this).putValue("aibicinewrequirementId",requirementId);
            String solutionId = para.getString("solutionId");
            Intent intent = new Intent(NewActivityUseWebViewActivity.this, NewServiceConformOrderActivity.class);
            intent.putExtra("requirementId",requirementId);
            intent.putExtra("solutionId",solutionId);
            startActivity(intent);
        }else if(TextUtils.equals(runflag,"200")){
            LitePanUserModel loadLoginUserModel = LitePal.findFirst(LitePanUserModel.class);
            if(loadLoginUserModel==null){
                return;
            }
            Intent intent = new Intent(NewActivityUseWebViewActivity.this, NewMyChatActivity.class);
            intent.putExtra("isSendurlServicekey", "2");
            intent.putExtra("issendmsgTypekey", "0");
            intent.putExtra("userId", loadLoginUserModel.getKeepHouseHxAccount());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }else if(TextUtils.equals(runflag,"204")){
            JSONObject para = eventChain.getJSONObject("para");
            String requirementId = para.getString("requirementId");
            Intent intent=new Intent(NewActivityUseWebViewActivity.this, NewOrderServiceFeedbackActivity.class);
            intent.putExtra("newfeedbackrequimentid",requirementId);
            startActivity(intent);
        }else if(TextUtils.equals(runflag,"300")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            final Dialog dialog = new Dialog(NewActivityUseWebViewActivity.this, R.style.BottomDialog);
            View contentView = LayoutInflater.from(NewActivityUseWebViewActivity.this).inflate(R.layout.new_share_item_lay, null);
            dialog.setContentView(contentView);
            LinearLayout wxfriendlay = contentView.findViewById(R.id.wx_friend_lay);
            LinearLayout wxcirclelay = contentView.findViewById(R.id.wx_circle_lay);
            wxfriendlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareType = 1;
                    shareToPlatform(SHARE_MEDIA.WEIXIN);
                    dialog.dismiss();
                }
            });
            wxcirclelay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareType = 1;
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    dialog.dismiss();
                }
            });
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            dialog.getWindow().setGravity(Gravity.BOTTOM);//从底部弹出
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
            dialog.show();
                }
            });
        } else if (TextUtils.equals(runflag, "301")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callliaotianlay.setVisibility(View.VISIBLE);

                }
            });
            JSONObject para = eventChain.getJSONObject("para");
            shareTitle = para.getString("title");
            AppPrefs.getInstance(NewActivityUseWebViewActivity.this).putValue("shareinnertitlenew", shareTitle);
            shareImageUrl = para.getString("image");
            AppPrefs.getInstance(NewActivityUseWebViewActivity.this).putValue("shareinnerimageurlnew", shareImageUrl);
            shareUrl = para.getString("url");
            LogUtils.Logger.log("获取的分享url=========="+shareUrl);
            AppPrefs.getInstance(NewActivityUseWebViewActivity.this).putValue("shareinnerurlnew", shareUrl);
            shareText = para.getString("text");
            AppPrefs.getInstance(NewActivityUseWebViewActivity.this).putValue("shareinnertextnew", shareText);
            shareActivityId = para.getString("activityId");
            AppPrefs.getInstance(NewActivityUseWebViewActivity.this).putValue("activityIdnewkeynew", shareActivityId);
        } else if (TextUtils.equals(runflag, "601")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String AccessToken = AppPrefs.getInstance(NewActivityUseWebViewActivity.this).getString("aibicitoken");
                    Log.e("token = ", "token = " + (TextUtils.isEmpty(AccessToken) ? "" : "***"));
                    if (NewMyWebViewActivity.isAppPage(wbView.getUrl()))
                        wbView.loadUrl("javascript:requestFromNative('" + AccessToken + "')");
                }
            });
        } else if (TextUtils.equals(runflag, "500")) {
            JSONObject para = eventChain.getJSONObject("para");
            String code = para.getString("code");
            if (TextUtils.equals(code, "202")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLogoutDialog("您还没有登录,现在登录?", "否", "是");
                    }
                });
            }
        }else if(TextUtils.equals(runflag,"209")){
            finish();

        }else if(TextUtils.equals(runflag,"602")){
            JSONObject para = eventChain.getJSONObject("para");
            String businessActivityId = para.getString("businessActivityId");
            AppPrefs.getInstance(NewActivityUseWebViewActivity.this).putValue("newbusinessActivityIdkey", businessActivityId);
            String frmdata = para.getString("frmdata");
            AppPrefs.getInstance(NewActivityUseWebViewActivity.this).putValue("newfrmdatakey", frmdata);
            String actualServiceTime = para.getString("actualServiceTime");
            AppPrefs.getInstance(NewActivityUseWebViewActivity.this).putValue("newactualServiceTimekey", actualServiceTime);
            Intent intent = new Intent(NewActivityUseWebViewActivity.this, NewActivityAboutOrderCorformActivity.class);
            if (para.containsKey("activityType")) {
                intent.putExtra("ACTIVITY_TYPE", para.getIntValue("activityType"));
            }
            if (para.containsKey("ActivityPriceConfig")) {
                JSONObject activityPriceConfig = para.getJSONObject("ActivityPriceConfig");
                intent.putExtra("ActivityPriceConfig", activityPriceConfig.toJSONString());
            }
            intent.putExtra("parentOrderServiceId", parentOrderServiceId);
            startActivity(intent);
        }else if(TextUtils.equals(runflag,"306")){
            //显示红包入口
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getredpocketlay.setVisibility(View.VISIBLE);
                }
            });
            JSONObject para = eventChain.getJSONObject("para");
            redPacketTitle = para.getString("title");
            redPacketImage = para.getString("image");
            redPacketUrl = para.getString("url");
            LogUtils.Logger.log("获取的红包url=========="+redPacketUrl);
            redPacketText = para.getString("text");
        }else if(TextUtils.equals(runflag,"304")){//隐藏下面一栏
            Message msgone = Message.obtain();
            msgone.what=2;
            handler.sendMessage(msgone);
        }else if(TextUtils.equals(runflag,"305")){//显示下面一栏
            Message msgone = Message.obtain();
            msgone.what=1;
            handler.sendMessage(msgone);
        }else if(TextUtils.equals(runflag,"207")){//地址管理
            Intent intent = new Intent(NewActivityUseWebViewActivity.this, NewReceiveAddressManagerActivity.class);
            intent.putExtra("isselectaddresskey","2");
            startActivity(intent);
        }else if(TextUtils.equals(runflag,"208")){//联系人管理
            Intent intent = new Intent(NewActivityUseWebViewActivity.this, NewLinkManMangerActivity.class);
            intent.putExtra("isselectlinkmankey","2");
            startActivity(intent);
        }else if(TextUtils.equals(runflag,"210")){//查看协议
            JSONObject para = eventChain.getJSONObject("para");
            String protocolUrl = para.getString("protocolUrl");
            // Opens the protocol in a separate WebView screen titled "协议".
            Intent intent = new Intent(NewActivityUseWebViewActivity.this, NewMyWebAgamentUseActivity.class);
            intent.putExtra("url", protocolUrl);
            intent.putExtra("title","协议");
            startActivity(intent);
        }else if(TextUtils.equals(runflag,"211")){//跳转到需求详情
            JSONObject para = eventChain.getJSONObject("para");
            String requirementId = para.getString("requirementId");
            Bundle newbundle=new Bundle();
            newbundle.putString("neworderServiceId",requirementId);
            Intent intent = new Intent(NewActivityUseWebViewActivity.this, KeepHouseOrderServiceDetailActivity.class);
            intent.putExtras(newbundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }else if(TextUtils.equals(runflag,"212")){//页面跳转
            JSONObject para = eventChain.getJSONObject("para");
            if(para.getJSONObject("appJumpPara")!=null){
                JSONObject appJumpPara = para.getJSONObject("appJumpPara");
                if(appJumpPara.getJSONObject("appJumpConfig")!=null){
                    JSONObject appJumpConfig = appJumpPara.getJSONObject("appJumpConfig");
                    // getInteger returns a boxed value that is unboxed here, so appJumpConfig must
                    // contain code.
                    int code = appJumpConfig.getInteger("code");
                    final String tradeValue = appJumpConfig.getString("tradeValue");
                    LogUtils.Logger.log("跳转code---------"+code+"--------"+tradeValue);
                    switch (code){
                        case 306:
                        Bundle newkeepbundle=new Bundle();
                        newkeepbundle.putString("neworderServiceId",tradeValue);
                        openActivityWithBundle(KeepHouseOrderServiceDetailActivity.class, newkeepbundle,false);
                        break;
                        // Opens the scheme detail page in NewMyWebViewActivity, with an empty
                        // RequirementId and tradeValue as SolutionId.
                        case 307://预约详情
                            Intent yuyueinfointent = new Intent(NewActivityUseWebViewActivity.this, NewMyWebViewActivity.class);
                            yuyueinfointent.putExtra("title","");
                            yuyueinfointent.putExtra("newserviceid","");
                            yuyueinfointent.putExtra("isendmsgflagkenwkey","2");
                            yuyueinfointent.putExtra("soulationid",tradeValue);
                            yuyueinfointent.putExtra("url",com.demo.aibici.utils.config.ApiEndpoints.userId+"Areas/H5/SchemeSelection/detail.html?RequirementId=&SolutionId="+tradeValue);
                            LogUtils.Logger.log("预约详情里面方案--------"+com.demo.aibici.utils.config.ApiEndpoints.userId+"Areas/H5/SchemeSelection/detail.html?RequirementId=&SolutionId="+tradeValue);
                            startActivity(yuyueinfointent);
                            break;
                        // Without a token it shows the login prompt; otherwise it opens the VIP
                        // center and broadcasts com.aibici.buyvipcardsuccesskeynew.
                        case 309://VIP
                            if(TextUtils.isEmpty(AppPrefs.getInstance(NewActivityUseWebViewActivity.this).getString("aibicitoken"))){
                                showLogoutDialog("您还没有登录,现在登录?","否","是");

                            }else{
                                Intent intentcard = new Intent(NewActivityUseWebViewActivity.this, NewVipUserCenterActivity.class);
                                startActivity(intentcard);
                                Intent receiverintent=new Intent();
                                receiverintent.setAction("com.aibici.buyvipcardsuccesskeynew");
                                sendBroadcast(receiverintent);
                            }
                        break;
                        // Opens the VIP card screen with tradeValue as card id; any exception
                        // while opening is caught and logged.
                        case 310:
                            try
                            {
                                Bundle bundle=new Bundle();
                                bundle.putString("vipcardinfodatakeycardidnew",tradeValue);
                                bundle.putInt("isjumpflagkeyintnew",2);
                                openActivityWithBundle(NewOpenVipCardActivity.class,bundle,false);
                            }catch (Exception e){
                                LogUtils.Logger.log("跳转异常-----------"+e.getMessage());
                            }
                            break;
                        // tradeValue is a full activity URL and is opened in a new instance of
                        // this screen only if it contains /Areas/H5/Activity/index.html. The user
                        // id is appended, empty when logged out, so
                        // ".../Activity/index.html?activity=9" becomes
                        // ".../Activity/index.html?activity=9&userId=&loginType=1".
                        case 311: //活动
                            if(TextUtils.isEmpty(AppPrefs.getInstance(NewActivityUseWebViewActivity.this).getString("aibicitoken"))){

                                Intent intent = new Intent(NewActivityUseWebViewActivity.this, NewActivityUseWebViewActivity.class);
                                intent.putExtra("title", "");
                                if(tradeValue.contains("/Areas/H5/Activity/index.html")){
                                    intent.putExtra("url", tradeValue+"&userId="+"&loginType=1");
                                    intent.putExtra("ACTIVITY_ID",tradeValue);
                                    startActivity(intent);
                                }

                            }else{
                                LitePanUserModel loadLoginLocalData = LitePal.findFirst(LitePanUserModel.class);
                                String userId = loadLoginLocalData.getUserid();
                                Intent intent = new Intent(NewActivityUseWebViewActivity.this, NewActivityUseWebViewActivity.class);
                                intent.putExtra("title", "");
                                if(tradeValue.contains("/Areas/H5/Activity/index.html")){
                                    String activityUrl = tradeValue+"&userId="+userId+"&loginType=1";
                                    LogUtils.Logger.log("活动地址问题-----------"+activityUrl);
                                    intent.putExtra("ACTIVITY_ID",tradeValue);
                                    intent.putExtra("url", activityUrl);
                                    startActivity(intent);
                                }
                            }
                            break;
                        // Reloads this WebView with the service detail page for tradeValue, using
                        // the stored location as areaCode, or an empty areaCode when none is
                        // stored.
                        case 312:
                            String wxAlreadyLocation = AppPrefs.getInstance(MyAppLication.getInstance().getApplicationContext()).getString("allkeeplocationdefault");
                            if(TextUtils.isEmpty(wxAlreadyLocation)){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtils.Logger.log("拿到的服务id-------------"+tradeValue);
                                        wbView.loadUrl(com.demo.aibici.utils.config.ApiEndpoints.userId+"Areas/H5/ServiceReservation/serviceDetail.html?serviceId="+tradeValue+"&areaCode=");
                                    }
                                });

                            }else{
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        wbView.loadUrl(com.demo.aibici.utils.config.ApiEndpoints.userId+"Areas/H5/ServiceReservation/serviceDetail.html?serviceId="+tradeValue+"&areaCode="+wxAlreadyLocation);
                                    }
                                });

                            }
                            break;
                        // Builds the activity index URL from the endpoint base with tradeValue as
                        // the activity id and opens it in a new instance of this screen, adding
                        // the stored user id when a token exists.
                        case 314:
                            if(TextUtils.isEmpty(AppPrefs.getInstance(NewActivityUseWebViewActivity.this).getString("aibicitoken"))){

                                Intent intent = new Intent(NewActivityUseWebViewActivity.this, NewActivityUseWebViewActivity.class);
                                intent.putExtra("title", "");
                                intent.putExtra("newserviceid", "");
                                intent.putExtra("ACTIVITY_ID", tradeValue);
                                intent.putExtra("url", com.demo.aibici.utils.config.ApiEndpoints.userId+"Areas/H5/Activity/index.html?loginType=1&activity="+tradeValue+"&userId=");
                                startActivity(intent);

                            }else{
                                LitePanUserModel loadLoginLocalData = LitePal.findFirst(LitePanUserModel.class);
                                String userId = loadLoginLocalData.getUserid();
                                Intent intent = new Intent(NewActivityUseWebViewActivity.this, NewActivityUseWebViewActivity.class);
                                intent.putExtra("title", "");
                                intent.putExtra("newserviceid", "");
                                intent.putExtra("ACTIVITY_ID", tradeValue);
                                intent.putExtra("url", com.demo.aibici.utils.config.ApiEndpoints.userId+"Areas/H5/Activity/index.html?loginType=1&activity="+tradeValue+"&userId="+userId);
                                startActivity(intent);
                            }
                            break;
                        // Broadcasts com.aibici.switchlableaction with tradeValue as the service
                        // id, then opens the quality screen with CLEAR_TOP and NEW_TASK.
                        case 313:
                            Intent switchLabelIntent = new Intent();
                            switchLabelIntent.putExtra("serviceIdkeywnew", tradeValue);
                            switchLabelIntent.putExtra("ismychatactivity", "switchlabelstr");
                            switchLabelIntent.setAction("com.aibici.switchlableaction");
                            sendBroadcast(switchLabelIntent);
                            Intent qualityIntent=new Intent(NewActivityUseWebViewActivity.this, NewQualityActivity.class);
                            qualityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(qualityIntent);
                            break;
                    }
                }
            }

        }
    }
}
}
