/*
 * Hosts a web page inside an activity, passes the saved login token into pages on the app's own
 * host, and turns calls from the page into native screens, broadcasts and dialogs. initData reads
 * the launch extras, builds the title bar and share dialog, creates the WebView and registers
 * MessageReceiver; loadData then configures that WebView, attaches JsBridge under the name
 * JSWebView and loads url. Pages call JSWebView.requestFromNative with a JSON payload whose
 * runflag picks the action, and the share fields stored by that call are what shareToPlatform
 * later sends. A file input in the page opens openImageChooser, whose result comes back through
 * onActivityResult to whichever pending upload callback is set.
 */
package com.demo.aibici.activity.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.net.http.SslError;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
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
import com.demo.aibici.R;
import com.demo.aibici.activity.keepserviceabout.KeepHouseOrderServiceDetailActivity;
import com.demo.aibici.activity.newfeedbackabount.NewOrderServiceFeedbackActivity;
import com.demo.aibici.activity.newlinkmanabout.NewLinkManMangerActivity;
import com.demo.aibici.activity.newmypersoncenter.NewOpenVipCardActivity;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.activity.newreceiveAddress.NewReceiveAddressManagerActivity;
import com.demo.aibici.activity.newservice.NewQualityActivity;
import com.demo.aibici.activity.newservice.NewServiceDetailEvealuteAllActivity;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.activity.payfororder.NewServiceConformOrderActivity;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.neweasemob.NewMyChatActivity;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.AppInstallUtils;
import com.demo.aibici.utils.AppPrefs;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.toast.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class NewMyWebViewActivity extends NewMyBaseMvpActivity {
    /**
     * Request code used both when the chooser is started in openImageChooser and when
     * onActivityResult decides whether a result belongs to a pending file upload; the two places
     * must keep the same value.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1;
    /**
     * File URI handed to every camera app as EXTRA_OUTPUT; it is the answer delivered to the page
     * whenever the chooser returns OK without a usable data URI, which is how a camera capture
     * comes back.
     */
    private Uri cameraImageUri;
    /**
     * Pending upload callback from onShowFileChooser; while it is non-null onActivityResult
     * answers it instead of uploadMessage, and it is cleared after one answer so the next request
     * starts fresh.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Created in initData rather than inflated, so every method that touches it assumes initData
     * has already run; releaseWebView sets it to null, which is why onResume and the 601 bridge
     * branch check for null.
     */
    private WebView webView;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @BindView(R.id.activity_mywebview_rl_webview)
    RelativeLayout activityMywebviewRlWebview;
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.call_liaotian_new_lay)
    FrameLayout callliaotianlay;
    @BindView(R.id.no_read_message)
    TextView readmesg;
    /**
     * Bottom share dialog rebuilt on each right title-bar click, so the field always refers to the
     * most recently opened one.
     */
    private Dialog shareDialog;
    /**
     * Upload callback for the single-URI openFileChooser variants; answered in onActivityResult
     * only when filePathCallback is null.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Guards showLoginDialog against stacking dialogs; it is set after the dialog is shown and
     * cleared in the dialog's cancel listener.
     */
    private boolean loginDialogShowing = false;
    /**
     * Starts true so the first onResume after creation does not reload the page that loadData just
     * loaded; openImageChooser sets it again so coming back from the chooser keeps the page and
     * its pending upload.
     */
    private boolean skipResumeReload = true;
    private String url = "";
    private String title = "";
    private String shareServiceId;
    private String shareTitle;
    private String shareImageUrl;
    private String shareUrl;
    private String shareText;
    /**
     * Service id from the newserviceid extra, passed with each analytics event reported from this
     * screen.
     */
    private String serviceId;
    /**
     * Read from the FLAG extra; 1 selects the FAXQ event group for analytics and any other value,
     * including the default 0, selects FWXQ.
     */
    private int openMode = 0;
    /**
     * Built as a field initializer while the activity is constructed, so it is bound to the main
     * looper and handleMessage runs on the UI thread; the bridge posts to it because
     * JavascriptInterface calls arrive on a background thread. A what of 1 shows the chat button,
     * 2 hides it, anything else is ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    callliaotianlay.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    callliaotianlay.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Registered in initData and unregistered in onDestroy; it reacts to the ismychatactivity
     * extra of the broadcast, not to the action name.
     */
    private MessageReceiver messageReceiver;
    /**
     * Launch extra isendmsgflagkenwkey; only the value "1" is forwarded as "1" to the chat screen,
     * any other value or null becomes "2".
     */
    private String sendFlag;

    /**
     * Opens the chat screen with the housekeeper account of the stored user after reporting the
     * click. It reads the first LitePanUserModel row and calls a getter on it, so it relies on a
     * user row existing whenever the button can be tapped.
     */
    @OnClick(R.id.call_liaotian_new_lay)
    void click() {
        // openMode 1 reports under FAXQ with an empty label; every other mode reports under FWXQ
        // with a label.
        if (openMode == 1) {
            EventReporter.reportEvent(this, 2, serviceId, "FAXQ", "004", "");
        } else {
            EventReporter.reportEvent(this, 2, serviceId, "FWXQ", "004", "服务详情聊天");
        }
        LitePanUserModel panUserModel = LitePal.findFirst(LitePanUserModel.class);
        // Stores msgType "2" in shared preferences before starting the chat activity, so it is in
        // place when that screen starts.
        AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).putValue("msgType", "2");
        Intent chatIntent = new Intent(NewMyWebViewActivity.this, NewMyChatActivity.class);
        if (TextUtils.equals(sendFlag, "1")) {
            chatIntent.putExtra("isSendurlServicekey", "1");
        } else {
            chatIntent.putExtra("isSendurlServicekey", "2");
        }
        chatIntent.putExtra("issendmsgTypekey", "2");
        chatIntent.putExtra("userId", panUserModel.getKeepHouseHxAccount());
        // NEW_TASK with CLEAR_TOP brings an existing chat activity to the front and removes
        // activities above it instead of stacking another copy.
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(chatIntent);
    }

    /**
     * Tells the base activity that this screen uses an immersive status bar.
     */
    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        // Configures the status bar with dark icons, then derives the chat button, badge, title
        // bar, WebView and broadcast receiver from the launch intent and stored login state.
        // loadData uses the WebView created near the end, so this must run before it.
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        // A missing or empty aibicitoken preference is treated as logged out and hides the chat
        // button; the page can later show or hide it again through bridge codes 305 and 304.
        if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).getString("aibicitoken"))) {
            callliaotianlay.setVisibility(View.GONE);
        } else {
            callliaotianlay.setVisibility(View.VISIBLE);
        }
        // Each extra is read only when present, so absent extras leave the field defaults:
        // openMode 0, url and title empty, serviceId and sendFlag null.
        Intent intent = getIntent();
        if (intent.hasExtra("FLAG")) {
            openMode = intent.getIntExtra("FLAG", 0);
        }
        if (intent.hasExtra("isendmsgflagkenwkey")) {
            sendFlag = intent.getStringExtra("isendmsgflagkenwkey");
        }
        if (intent.hasExtra("newserviceid")) {
            serviceId = intent.getStringExtra("newserviceid");
        }
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
            LogUtils.Logger.log("第二步骤链接------------" + url);
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        // Unread badge: shows the conversation's unread count, hides it when the count is 0 or no
        // conversation exists for the housekeeper account, and leaves it untouched when there is
        // no stored user. The same logic runs in onResume and in MessageReceiver. For example, 3
        // unread messages give the text "3" and a visible badge.
        if (LitePal.findFirst(LitePanUserModel.class) != null) {
            LitePanUserModel panUserModel = LitePal.findFirst(LitePanUserModel.class);
            if (EMClient.getInstance().chatManager().getConversation(panUserModel.getKeepHouseHxAccount()) != null) {
                EMConversation userConservation = EMClient.getInstance().chatManager().getConversation(panUserModel.getKeepHouseHxAccount());
                readmesg.setText(String.valueOf(userConservation.getUnreadMsgCount()));
                if (TextUtils.equals(String.valueOf(userConservation.getUnreadMsgCount()), "0")) {
                    readmesg.setVisibility(View.GONE);
                } else {
                    readmesg.setVisibility(View.VISIBLE);
                }
            } else {
                readmesg.setVisibility(View.GONE);
            }

        }
        // Re-initialises the bar in full-screen mode, and on devices with a navigation bar turns
        // full screen off again and colours the navigation bar black.
        immersionBar.fullScreen(true).init();
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        // Title bar actions: left steps back through the WebView history before closing the
        // activity, right opens the share sheet, and the other action does nothing.
        setTitleBar(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                if (openMode == 1) {
                    EventReporter.reportEvent(NewMyWebViewActivity.this, 2, serviceId, "FAXQ", "001", "方案详情返回");
                } else {
                    EventReporter.reportEvent(NewMyWebViewActivity.this, 2, serviceId, "FWXQ", "001", "服务详情返回");
                }
                // Back goes through the page history first; only when the WebView has nothing to
                // go back to does the activity finish. onKeyDown handles the hardware back key the
                // same way.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    NewMyWebViewActivity.this.finish();
                }
            }

            @Override
            public void onRightClick() {
                if (openMode == 1) {
                    EventReporter.reportEvent(NewMyWebViewActivity.this, 2, serviceId, "FAXQ", "002", "方案详情分享");
                } else {
                    EventReporter.reportEvent(NewMyWebViewActivity.this, 2, serviceId, "FWXQ", "002", "服务详情分享");
                }
                // The dialog uses the BottomDialog style, is stretched to the screen width,
                // anchored to the bottom and closes on outside touch. Both entries call
                // shareToPlatform, one for chat friends and one for the moments timeline.
                shareDialog = new Dialog(NewMyWebViewActivity.this,
                        R.style.BottomDialog);
                View shareDialogView = LayoutInflater.from(NewMyWebViewActivity.this).inflate(
                        R.layout.new_share_item_lay, null);
                shareDialog.setContentView(shareDialogView);
                LinearLayout wxFriendLay = (LinearLayout) shareDialogView.findViewById(R.id.wx_friend_lay);
                LinearLayout wxCircleLay = (LinearLayout) shareDialogView.findViewById(R.id.wx_circle_lay);
                wxFriendLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showToast("点击了微信");
                        //微信好友
                        shareToPlatform(SHARE_MEDIA.WEIXIN);
                    }
                });
                wxCircleLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showToast("点击了朋友圈");
                        shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                });
                // Takes the layout params of the dialog's content view and sets their width to the
                // screen width in pixels; for a 1080-pixel-wide screen the sheet is 1080 pixels
                // wide.
                ViewGroup.LayoutParams params = shareDialogView
                        .getLayoutParams();
                params.width = getResources().getDisplayMetrics().widthPixels;
                shareDialogView.setLayoutParams(params);
                shareDialog.getWindow().setGravity(Gravity.BOTTOM);
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                shareDialog.show();
            }

            @Override
            public void onOtherClick() {

            }
        });
        // listener is the title bar holder set just above, so these lines must follow setTitleBar.
        // The share button is sized to 17 dp square, and the right text is hidden in favour of the
        // button.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listener.rightButton.getLayoutParams();
        layoutParams.height = DeviceUtils.dpToPx(this, 17.0f);
        layoutParams.width = DeviceUtils.dpToPx(this, 17.0f);
        listener.titleText.setTextColor(getResources().getColor(R.color.e));
        listener.titleText.setText(title);
        listener.rightText.setVisibility(View.GONE);
        listener.rightButton.setVisibility(View.VISIBLE);
        listener.rightButton.setBackground(ContextCompat.getDrawable(this, R.drawable.webview_share_img));
        // The WebView is created in code and added to the container with MATCH_PARENT in both
        // directions; releaseWebView later removes it from this same parent.
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityMywebviewRlWebview.addView(webView);
        // Listens for two actions; which of them was sent does not matter to onReceive, which only
        // looks at the ismychatactivity extra.
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aibici.finishnewfeedbackaction");
        filter.addAction("com.aibici.receivenewmsgaction");
        // Paired with unregisterReceiver in onDestroy.
        activity.registerReceiver(messageReceiver, filter);
        includeTitleItemBtnLeft.setImageDrawable(getResources().getDrawable(R.drawable.webview_back_img));

    }

    /**
     * Builds a web share with a thumbnail and sends it only for the two chat-app platforms, after
     * checking that the app is installed; any other platform falls through without sharing. The
     * title, image and URL come from the fields set by bridge code 301; until that call,
     * shareTitle is null and Java string concatenation inserts the text null into the title.
     */
    private void shareToPlatform(SHARE_MEDIA share_platform) {
        UMImage imageShareMedia;
        // With no image URL the app icon resource is used as the thumbnail.
        if (TextUtils.isEmpty(shareImageUrl)) {
            imageShareMedia = new UMImage(activity, R.drawable.icon_app);
        } else {
            String realImageUrl = shareImageUrl.replace("https://", "http://");
            imageShareMedia = new UMImage(activity, realImageUrl);
        }
        UMWeb webShareMedia;
        if (TextUtils.isEmpty(shareUrl)) {
            webShareMedia = new UMWeb("");
        } else {
            webShareMedia = new UMWeb(shareUrl);
        }
        webShareMedia.setTitle("爱彼此" + shareTitle + "服务方案");
        webShareMedia.setDescription("爱彼此个性化管家服务方案");
        webShareMedia.setThumb(imageShareMedia);
        //  分享到微信
        if (share_platform == SHARE_MEDIA.WEIXIN || share_platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // When the app is not installed a toast is shown and nothing is shared; otherwise the
            // share runs with shareListener receiving start, result, error and cancel events.
            boolean checkApkExist = AppInstallUtils.Checker.isWeChatInstalled(context);
            if (!checkApkExist) {
                showToast("亲,请先安装微信!");
                return;
            } else {
                new ShareAction(this).withMedia(webShareMedia)
                        .setPlatform(share_platform)
                        .setCallback(shareListener)
                        .share();
            }
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void loadData() {
        // Switches the WebView to software rendering and applies its settings, attaches the JS
        // bridge, chrome and view clients and the download handler, then loads url only when the
        // network is available. Without a network nothing is loaded and the loading popup is never
        // shown.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings settings = webView.getSettings();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Appends ";aibiciapp" to the platform user agent, so a page can tell it runs inside the
        // app; a user agent ending in "Mobile Safari/537.36" ends in "Mobile
        // Safari/537.36;aibiciapp".
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + ";aibiciapp");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setGeolocationEnabled(true);
        settings.setSavePassword(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Picks a default zoom from the screen density: the values 240, DENSITY_XHIGH and
        // DENSITY_TV map to FAR, 160 to MEDIUM, 120 to CLOSE, and any other density to MEDIUM.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
// 设置显示比例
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
        // Pages reach JsBridge as the global JSWebView object; only methods marked with
        // @JavascriptInterface are callable from script.
        webView.addJavascriptInterface(new JsBridge(), "JSWebView");
        webView.setWebChromeClient(new WebChromeClient() {
                                       @Override
                                       public void onReceivedTitle(WebView view, String title) {
                                           super.onReceivedTitle(view, title);
                                       }
                                   }
        );
        // File inputs in the page route here: both the Lollipop callback and the older
        // openFileChooser variants store their callback and open the same image chooser. Returning
        // true from onShowFileChooser commits the activity to answering filePathCallback later,
        // which handleFileChooserResult does.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                NewMyWebViewActivity.this.filePathCallback = filePathCallback;
                openImageChooser();
                return true;
            }

            // 以下方法兼容其他版本的文件上传方法
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Older WebView versions call these overloads with a single-URI callback; the
                // variants differ only in the ignored accept type and capture arguments.
                uploadMessage = uploadMsg;
                openImageChooser();  // 调用文件选择器
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooser();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooser();
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                // Each page start clears the WebView cache, shows the loading popup unless the
                // activity is finishing, and hides the WebView so a half-rendered page is not
                // seen; onPageFinished makes it visible again.
                super.onPageStarted(view, url, bitmap);
                webView.clearCache(true);
                LogUtils.TagLogger.log(userToken,
                        "开始加载网页：" + url);
                if (!activity.isFinishing()) {
                    if (!loadingPop.isShowing()) {
                        loadingPop.show();
                    }
                }
                webView.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links leaving the app's host or scheme are opened by whatever app handles
                // ACTION_VIEW, and returning true keeps them out of this WebView. When no app can
                // handle the link the exception is printed and the link still is not loaded here.
                if (!isAppPage(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Links on the app's own host fall to the default handling, which lets the WebView
                // load them itself.
                return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Dismisses the loading popup on a load error; the WebView stays invisible because
                // onPageStarted hid it.
                if (!activity.isFinishing()) {
                    if (loadingPop.isShowing()) {
                        loadingPop.dismiss();
                    }
                }
                // Only an error whose description equals this exact text shows a toast; if showing
                // it fails with BadTokenException the activity finishes.
                if ("找不到该网址".equals(description)) {
                    try {
                        ToastUtil.show("找不到该网址");
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                        finish();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.TagLogger.log(userToken,
                        "完成加载网页：" + url);
                // Once an app page has loaded, calls the page's requestFromNative function with
                // the stored token as a quoted string argument. isAppPage limits this to pages on
                // the same host and scheme as the base URL, so other sites do not receive the
                // token.
                if (isAppPage(url)) {
                    // The token is placed inside single quotes of a javascript: URL, so the page
                    // receives it as a plain string; an empty preference passes ''.
                    webView.loadUrl("javascript:requestFromNative('" + AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).getString("aibicitoken") + "')");
                }
                if (!activity.isFinishing()) {
                    if (loadingPop.isShowing()) {
                        loadingPop.dismiss();
                    }
                }
                // Reverses the hiding done in onPageStarted.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Reject pages whose certificate fails validation
                handler.cancel();
            }
        });

        // Downloads are not handled in the WebView; DownloadStarter passes the file URL to another
        // app.
        webView.setDownloadListener(new DownloadStarter());

        // NetworkUtil decides whether the initial load is attempted at all.
        if (NetworkUtil.isNetworkAvailable(context)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Decides whether a URL belongs to the app's own web host by comparing its host and scheme,
     * case-insensitively, with those of ApiEndpoints.Urls.userId. Empty or null input returns
     * false, and so does any URL without a host or scheme. A page on the right host but reached
     * over http while the base uses https returns false.
     */
    static boolean isAppPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        // Uri.parse does not throw on malformed text; a string without a scheme gives null host
        // and scheme, which the null checks below turn into false.
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(String.valueOf(ApiEndpoints.Urls.userId));
        return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme());
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_web_view;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Detaches the WebView from its container, clears its tag and history, destroys it and drops
     * the reference. The cast assumes the view still has the parent it was added to in initData;
     * after the first call the field is null, so a second call does nothing.
     */
    public void releaseWebView() {
        if (webView != null) {
            LogUtils.TagLogger.log(userToken, "Clear webview's resources");
            // Child views are removed and the view is detached before destroy, so the destroyed
            // WebView is no longer part of the layout.
            webView.removeAllViews();
            ViewParent webViewParent = webView.getParent();
            ((ViewGroup) webViewParent).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            // Setting the field to null is what the null checks in onResume and the bridge rely on
            // after teardown.
            webView = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView and then unregisters the receiver registered in initData before the
        // base class finishes destruction.
        releaseWebView();
        activity.unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread badge the same way as initData, then reloads the page unless
        // skipResumeReload is set. For example, create then first resume: no reload and the flag
        // becomes false; returning from an order screen later: the page reloads; returning from
        // the image chooser: openImageChooser set the flag, so no reload.
        if (LitePal.findFirst(LitePanUserModel.class) != null) {
            LitePanUserModel panUserModel = LitePal.findFirst(LitePanUserModel.class);
            if (EMClient.getInstance().chatManager().getConversation(panUserModel.getKeepHouseHxAccount()) != null) {
                EMConversation userConservation = EMClient.getInstance().chatManager().getConversation(panUserModel.getKeepHouseHxAccount());
                readmesg.setText(String.valueOf(userConservation.getUnreadMsgCount()));
                if (TextUtils.equals(String.valueOf(userConservation.getUnreadMsgCount()), "0")) {
                    readmesg.setVisibility(View.GONE);
                } else {
                    readmesg.setVisibility(View.VISIBLE);
                }
            } else {
                readmesg.setVisibility(View.GONE);
            }

        }
        if (webView != null && !skipResumeReload) {
            webView.reload();
        }
        // The flag is reset after every resume, so only the single resume following its setting is
        // skipped.
        skipResumeReload = false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        // Turns the chooser result into the URI array expected by the Lollipop callback; it does
        // nothing unless the request code matches and a callback is pending. Every path past the
        // null check answers the callback once and clears it.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (null == filePathCallback) {
                return;
            }
            // A result other than RESULT_OK leaves results null, which is later passed as null to
            // tell the WebView the selection was cancelled.
            if (resultCode != RESULT_OK) {
                results = null;
            } else {
                // A camera app writing to EXTRA_OUTPUT may return no intent at all, so a null
                // intent means the picture is in cameraImageUri.
                if (intent == null) {
                    results = new Uri[]{cameraImageUri};
                } else {
                    // A multi-select result fills the array from ClipData; a single data URI, when
                    // present, replaces that array with one element. For example, two clip items
                    // plus a data string yield just the data string URI.
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // Non-null results are sent as they are; otherwise an OK result falls back to the
            // camera file and any other result sends null.
            if (results != null) {
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            } else {
                results = resultCode == RESULT_OK ? new Uri[]{cameraImageUri} : null;
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }
    }

    /**
     * Prepares a camera output file, then starts a chooser that offers image pickers with every
     * camera app added as an extra entry. The file sits in a MyApp folder under the public
     * Pictures directory and is named IMG_ plus the current time in milliseconds, so a time of
     * 12345 gives IMG_12345.jpg.
     */
    private void openImageChooser() {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                , "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // Only the URI is kept; the camera app creates the file when it writes the picture.
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis())
                + ".jpg");
        cameraImageUri = Uri.fromFile(file);
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        // One explicit intent is built per installed camera activity, each carrying the same
        // output URI, so whichever camera the user picks writes to cameraImageUri.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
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

        Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // Camera intents are passed as initial intents, so they appear alongside the content
        // pickers in one chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        // Set before leaving so the resume that follows the chooser does not reload the page and
        // lose the waiting upload callback.
        skipResumeReload = true;
        startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK gets every result first, so share callbacks still arrive; the rest only
        // handles chooser results while an upload callback is pending.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || (uploadMessage == null && filePathCallback == null))
            return;
        // result is the returned data URI, or null when there is no data or the result is not OK.
        Uri result = data == null || resultCode != RESULT_OK ? null
                : data.getData();
        // The Lollipop callback takes priority; the older single-URI callback is answered only
        // when it is the one pending.
        if (filePathCallback != null) {
            handleFileChooserResult(requestCode, resultCode, data);
        } else if (uploadMessage != null) {
            // A null result, which covers both a camera capture without returned data and a result
            // that is not OK, delivers cameraImageUri; otherwise the picked URI is delivered. The
            // callback is cleared either way.
            if (result == null) {
                uploadMessage.onReceiveValue(cameraImageUri);
                uploadMessage = null;
            } else {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * 显示 登录 提示框
     */
    private void showLoginDialog(String text, String cancelText, String sureText) {
        // Builds a non-cancelable-by-default text dialog from the given texts, shown only if none
        // is already showing. The neutral button logs the user out: it deletes stored users,
        // removes the listed preference keys, logs out of the chat client and, on success, opens
        // the login screen and closes every other activity.
        if (!loginDialogShowing) { //dialog未显示
            new TextDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = text;
                    data.sureText = cancelText;
                    data.cancelText = sureText;
                    return data;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelling the dialog is the path that lets a later call show it again.
                    loginDialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Local logout: all LitePanUserModel rows and the token, account, location and
                    // share keys are removed before the chat logout, so the app is logged out
                    // locally even if the chat logout fails.
                    LitePal.deleteAll(LitePanUserModel.class);
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("aibicitoken");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("aibicinewrequirementId");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("wxaleradyloginkey");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("wxOpenIdkey");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("wxUserScreenNamekey");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("wxUserProUrlkey");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("myselfuserid");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("allkeeplocationdefault");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("selectedlocationctiy");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("current");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("serviceandcardorderwxkey");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("keepicon");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("newserviceorderdataid");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("keepAccount");
                    AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this.context).remove("sharehelpconfirmserviceidkey");
                    // The login screen is opened only in onSuccess; onError and onProgress do
                    // nothing, so a failed chat logout leaves the user on the current screen.
                    EMClient.getInstance().logout(true, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            Intent intent = new Intent(context, NewUserLoginActivity.class);
                            intent.putExtra("istomaninkey", 2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // Clears the back stack except the login screen, so back from login
                            // cannot return to a screen of the logged-out user.
                            ActivityStack.getInstance().finishAllExcept(NewUserLoginActivity.class);
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, String message) {

                        }
                    });
                    dialogInterface.dismiss();
                }
            }).create().show();
            // Set after show, so two quick calls on the UI thread cannot both open a dialog.
            loginDialogShowing = true; //dialog显示
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks back through the page history first and consumes the event when it
        // does; with no history the activity finishes and the event still goes on to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack(); //goBack()表示返回webView的上一页面
                return true;
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the share SDK's events for shares started by shareToPlatform: start shows a toast,
     * and result, error and cancel only read the platform name and log.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showToast("分享到微信");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The platform's enum name, such as WEIXIN_CIRCLE, is what the comparisons below test.
            LogUtils.TagLogger.log("plat", "platform" + platform);
            String userToken = platform.toString();
            if (!TextUtils.isEmpty(userToken) && !userToken.equals("WEIXIN")) {
                if (userToken.equals("WEIXIN_CIRCLE")) {
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String userToken = platform.toString();
            if (!TextUtils.isEmpty(userToken) && !userToken.equals("WEIXIN")) {
                if (userToken.equals("WEIXIN_CIRCLE")) {
                }
            }
            if (t != null) {
                LogUtils.TagLogger.log("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            String userToken = platform.toString();
            LogUtils.Logger.log("取消分享走的-----" + userToken);
            if (!TextUtils.isEmpty(userToken) && !userToken.equals("WEIXIN")) {
                if (userToken.equals("WEIXIN_CIRCLE")) {
                }
            }
        }
    };

    /**
     * Methods called from page script through the JSWebView object. They run on a WebView
     * background thread, so work that touches views is posted to the UI thread with runOnUiThread
     * or through messageHandler.
     */
    private class JsBridge {

        /**
         * 提供给JS调用的方法,通过JSWebView.requestFromNative()来调用
         */

        @JavascriptInterface
        public void requestFromNative(String jsonParam) {
            // Every call, whatever its runflag, first broadcasts the refresh-order action so
            // listeners can reload order data.
            LogUtils.TagLogger.log(userToken, "选择方案改变 刷新订单数据");
            Intent getIntent = new Intent("aibici.broadcast.refreshserverorder");
            NewMyWebViewActivity.this.sendBroadcast(getIntent);
            LogUtils.Logger.log("获取的字符串--------" + jsonParam);
            // The payload must be a JSON object holding a requestFromNative object with a runflag
            // string and, for most flags, a para object; for example
            // {"requestFromNative":{"runflag":"209"}} just closes this screen.
            JSONObject eventChain = JSONObject.parseObject(jsonParam).getJSONObject("requestFromNative");
            String runFlag = eventChain.getString("runflag");
            // 201 opens the evaluation list for para.serviceId.
            if (TextUtils.equals(runFlag, "201")) {
                JSONObject serviceId = eventChain.getJSONObject("para");
                String newservicdeId = serviceId.getString("serviceId");
                Bundle serviceIdBundle = new Bundle();
                serviceIdBundle.putString("newservicedetailid", newservicdeId);
                Intent intent = new Intent(NewMyWebViewActivity.this, NewServiceDetailEvealuteAllActivity.class);
                intent.putExtras(serviceIdBundle);
                NewMyWebViewActivity.this.startActivity(intent);
            } else if (TextUtils.equals(runFlag, "203")) {
                ToastUtil.show("创建成功");
                JSONObject scheduleServiceid = eventChain.getJSONObject("para");
                String scheduleId = scheduleServiceid.getString("requirementId");
                Bundle bundle = new Bundle();
                bundle.putString("neworderServiceId", scheduleId);
                Intent intent = new Intent(NewMyWebViewActivity.this, KeepHouseOrderServiceDetailActivity.class);
                intent.putExtras(bundle);
                NewMyWebViewActivity.this.startActivity(intent);
            } else if (TextUtils.equals(runFlag, "202")) {
                JSONObject scheduleOrderServiceid = eventChain.getJSONObject("para");
                String sheduleServiceId = scheduleOrderServiceid.getString("requirementId");
                // 202 stores para.requirementId in preferences before opening order confirmation
                // with the requirement and solution ids; 203 and 211 open the order detail for
                // para.requirementId, 203 after a toast and 211 clearing the stack above it and
                // closing this screen.
                AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).putValue("aibicinewrequirementId", sheduleServiceId);
                String solutionId = scheduleOrderServiceid.getString("solutionId");
                Intent intent = new Intent(NewMyWebViewActivity.this, NewServiceConformOrderActivity.class);
                intent.putExtra("requirementId", sheduleServiceId);
                intent.putExtra("solutionId", solutionId);
                NewMyWebViewActivity.this.startActivity(intent);
            } else if (TextUtils.equals(runFlag, "200")) {
                // 200 opens chat for the stored user's housekeeper account and closes this screen;
                // it needs a stored user row.
                LitePanUserModel panUserModel = LitePal.findFirst(LitePanUserModel.class);
                Intent intent = new Intent(NewMyWebViewActivity.this, NewMyChatActivity.class);
                intent.putExtra("isSendurlServicekey", "2");
                intent.putExtra("issendmsgTypekey", "0");
                intent.putExtra("userId", panUserModel.getKeepHouseHxAccount());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NewMyWebViewActivity.this.startActivity(intent);
                NewMyWebViewActivity.this.finish();
            } else if (TextUtils.equals(runFlag, "204")) {
                JSONObject feedbackServiceid = eventChain.getJSONObject("para");
                String feedkbackId = feedbackServiceid.getString("requirementId");
                Intent intent = new Intent(NewMyWebViewActivity.this, NewOrderServiceFeedbackActivity.class);
                intent.putExtra("newfeedbackrequimentid", feedkbackId);
                NewMyWebViewActivity.this.startActivity(intent);
            } else if (TextUtils.equals(runFlag, "301")) {
                // 301 keeps the page's share data in fields for shareToPlatform and also in
                // preferences, then shows the share title in the title bar on the UI thread.
                JSONObject zoneServiceid = eventChain.getJSONObject("para");
                shareServiceId = zoneServiceid.getString("serviceId");
                LogUtils.Logger.log("要发送的服务id-----------存入的-------" + shareServiceId);
                AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).putValue("sharehelpconfirmserviceid", shareServiceId);
                shareTitle = zoneServiceid.getString("title");
                AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).putValue("shareinnertitlenew", shareTitle);
                shareImageUrl = zoneServiceid.getString("image");
                AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).putValue("shareinnerimageurlnew", shareImageUrl);
                shareUrl = zoneServiceid.getString("url");
                AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).putValue("shareinnerurlnew", shareUrl);
                shareText = zoneServiceid.getString("text");
                AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).putValue("shareinnertextnew", shareText);
                NewMyWebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.titleText.setText(shareTitle);
                    }
                });
            } else if (TextUtils.equals(runFlag, "601")) {
                // 601 resends the token to the page; getUrl and loadUrl are WebView calls, so this
                // runs on the UI thread, and only while the current page is an app page.
                NewMyWebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null && isAppPage(webView.getUrl())) {
                            webView.loadUrl("javascript:requestFromNative('" + AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).getString("aibicitoken") + "')");
                        }
                    }
                });
            } else if (TextUtils.equals(runFlag, "500")) {
                // 500 shows the login dialog only when para.code is "202"; other codes are
                // ignored.
                JSONObject loginResui = eventChain.getJSONObject("para");
                String resurtCode = loginResui.getString("code");
                if (TextUtils.equals(resurtCode, "202")) {
                    String showText = "您还没有登录,现在登录?";
                    String cancelText = "否";
                    String sureText = "是";
                    NewMyWebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoginDialog(showText, cancelText, sureText);
                        }
                    });
                }
            } else if (TextUtils.equals(runFlag, "209")) {
                // 209 closes this screen; 207 and 208 open the address and contact managers in
                // selection mode with the value "2".
                NewMyWebViewActivity.this.finish();
            } else if (TextUtils.equals(runFlag, "207")) {
                Intent intent = new Intent(NewMyWebViewActivity.this, NewReceiveAddressManagerActivity.class);
                intent.putExtra("isselectaddresskey", "2");//选择地址
                NewMyWebViewActivity.this.startActivity(intent);
            } else if (TextUtils.equals(runFlag, "208")) {
                Intent intent = new Intent(NewMyWebViewActivity.this, NewLinkManMangerActivity.class);
                intent.putExtra("isselectlinkmankey", "2");//选择联系人
                NewMyWebViewActivity.this.startActivity(intent);
            } else if (TextUtils.equals(runFlag, "304")) {
                // 304 hides and 305 shows the chat button through messageHandler, which applies
                // the change on the UI thread.
                Message msg = Message.obtain();
                msg.what = 2;
                messageHandler.sendMessage(msg);
            } else if (TextUtils.equals(runFlag, "305")) {
                Message msg = Message.obtain();
                msg.what = 1;
                messageHandler.sendMessage(msg);
            } else if (TextUtils.equals(runFlag, "210")) {
                // 210 opens para.protocolUrl in the agreement web screen with a fixed title.
                JSONObject protocol = eventChain.getJSONObject("para");
                String protocolUrl = protocol.getString("protocolUrl");
                Intent intent = new Intent(NewMyWebViewActivity.this, NewMyWebAgamentUseActivity.class);
                intent.putExtra("url", protocolUrl);
                intent.putExtra("title", "协议");
                NewMyWebViewActivity.this.startActivity(intent);
            } else if (TextUtils.equals(runFlag, "211")) {
                JSONObject scheduleOrderServiceid = eventChain.getJSONObject("para");
                String scheduleId = scheduleOrderServiceid.getString("requirementId");
                Bundle bundle = new Bundle();
                bundle.putString("neworderServiceId", scheduleId);
                Intent intent = new Intent(NewMyWebViewActivity.this, KeepHouseOrderServiceDetailActivity.class);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NewMyWebViewActivity.this.startActivity(intent);
                NewMyWebViewActivity.this.finish();
            } else if (TextUtils.equals(runFlag, "212")) {
                // 212 reads para.appJumpPara.appJumpConfig and switches on its integer code with
                // tradeValue as the argument; a missing level or a code not listed here does
                // nothing.
                JSONObject appEvent = eventChain.getJSONObject("para");
                JSONObject appConfigkey = null;
                if (appEvent.getJSONObject("appJumpPara") != null) {
                    appEvent = appEvent.getJSONObject("appJumpPara");
                    if (appEvent.getJSONObject("appJumpConfig") != null) {
                        appConfigkey = appEvent.getJSONObject("appJumpConfig");
                        // getIntValue gives 0 when code is absent, which matches no case.
                        int code = appConfigkey.getIntValue("code");
                        String tradeValue = appConfigkey.getString("tradeValue");
                        LogUtils.Logger.log("跳转code---------" + code + "--------" + tradeValue);
                        switch (code) {
                            // 306 opens the order detail for tradeValue.
                            case 306://订单详情
                                Bundle dataBundle = new Bundle();
                                dataBundle.putString("neworderServiceId", tradeValue);
                                openActivityWithBundle(KeepHouseOrderServiceDetailActivity.class, dataBundle, false);
                                break;
                            case 307://方案详情
                                // 307 opens another instance of this activity on the scheme detail
                                // page, with an empty RequirementId and tradeValue as SolutionId.
                                Intent intent = new Intent(NewMyWebViewActivity.this, NewMyWebViewActivity.class);
                                intent.putExtra("title", "");
                                intent.putExtra("newserviceid", "");
                                intent.putExtra("isendmsgflagkenwkey", "2");
                                intent.putExtra("soulationid", tradeValue);
                                intent.putExtra("url", ApiEndpoints.Urls.userId + "Areas/H5/SchemeSelection/detail.html?RequirementId=" + "" + "&SolutionId=" + tradeValue + "");
                                LogUtils.Logger.log("预约详情里面方案--------" + ApiEndpoints.Urls.userId + "Areas/H5/SchemeSelection/detail.html?RequirementId=" + "" + "&SolutionId=" + tradeValue + "");
                                startActivity(intent);
                                break;
                            case 309://开通会员（未登录弹登录框）
                                // 309 with a token opens the member centre and broadcasts the buy
                                // action; without one it shows the login dialog.
                                if (!TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).getString("aibicitoken"))) {
                                    Intent buyIntent = new Intent(NewMyWebViewActivity.this, NewVipUserCenterActivity.class);
                                    startActivity(buyIntent);
                                    Intent getisBuyIntent = new Intent();
                                    getisBuyIntent.setAction("com.aibici.buyvipcardsuccesskeynew");
                                    sendBroadcast(getisBuyIntent);
                                } else {
                                    String showLoginText = "您还没有登录,现在登录?";
                                    String cancelLoginText = "否";
                                    String sureLoginText = "是";
                                    showLoginDialog(showLoginText, cancelLoginText, sureLoginText);
                                }
                                break;
                            case 310://会员卡详情
                                // 310 opens the member card screen for tradeValue; any exception
                                // while opening is logged and the call carries on.
                                try {
                                    Bundle vipBundle = new Bundle();
                                    vipBundle.putString("vipcardinfodatakeycardidnew", tradeValue);
                                    vipBundle.putInt("isjumpflagkeyintnew", 2);
                                    openActivityWithBundle(NewOpenVipCardActivity.class, vipBundle, false);
                                } catch (Exception e) {
                                    LogUtils.Logger.log("跳转异常-----------" + e.getMessage());
                                }
                                break;
                            case 311://活动详情
                                // 311 opens an activity page only when tradeValue contains the
                                // activity index path; it appends the user id, or an empty one
                                // when logged out, plus loginType=1. For example a tradeValue
                                // ending in ?activity=7 becomes
                                // ...?activity=7&userId=42&loginType=1 for user 42.
                                if (!TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).getString("aibicitoken"))) {
                                    LitePanUserModel panUserModel = LitePal.findFirst(LitePanUserModel.class);
                                    String userid = panUserModel.getUserid();
                                    Intent intent2 = new Intent(NewMyWebViewActivity.this, NewActivityUseWebViewActivity.class);
                                    intent2.putExtra("title", "");
                                    if (tradeValue.contains("/Areas/H5/Activity/index.html")) {
                                        String realUrlRul = tradeValue + "&userId=" + userid + "&loginType=1";
                                        LogUtils.Logger.log("活动地址问题-----------" + realUrlRul);
                                        intent2.putExtra("ACTIVITY_ID", tradeValue);
                                        intent2.putExtra("url", realUrlRul);
                                        startActivity(intent2);
                                    }
                                } else {
                                    Intent intent2 = new Intent(NewMyWebViewActivity.this, NewActivityUseWebViewActivity.class);
                                    intent2.putExtra("title", "");
                                    if (tradeValue.contains("/Areas/H5/Activity/index.html")) {
                                        intent2.putExtra("url", tradeValue + "&userId=&loginType=1");
                                        intent2.putExtra("ACTIVITY_ID", tradeValue);
                                        startActivity(intent2);
                                    }
                                }
                                break;
                            case 312:
                                // 312 reloads this WebView with the service detail page for
                                // tradeValue, passing the stored default location as areaCode, or
                                // an empty areaCode when none is stored; loadUrl is posted to the
                                // UI thread.
                                String lcation = AppPrefs.SharedPreferenceStore.getInstance(MyAppLication.getInstance().getApplicationContext()).getString("allkeeplocationdefault");
                                if (TextUtils.isEmpty(lcation)) {
                                    NewMyWebViewActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogUtils.Logger.log("拿到的服务id-------------" + tradeValue);
                                            webView.loadUrl(ApiEndpoints.Urls.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + tradeValue + "&areaCode=" + "");
                                        }
                                    });
                                } else {
                                    NewMyWebViewActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            webView.loadUrl(ApiEndpoints.Urls.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + tradeValue + "&areaCode=" + lcation);
                                        }
                                    });
                                }

                                break;
                            case 313://质保
                                // 313 broadcasts the switch-label action carrying tradeValue
                                // before opening the quality screen with NEW_TASK and CLEAR_TOP.
                                Intent switchlabel = new Intent();
                                switchlabel.putExtra("serviceIdkeywnew", tradeValue);
                                switchlabel.putExtra("ismychatactivity", "switchlabelstr");
                                switchlabel.setAction("com.aibici.switchlableaction");
                                NewMyWebViewActivity.this.sendBroadcast(switchlabel);
                                Intent qualityIntent = new Intent(NewMyWebViewActivity.this, NewQualityActivity.class);
                                qualityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                NewMyWebViewActivity.this.startActivity(qualityIntent);
                                break;
                            case 314:
                                //活动h5
                                if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(NewMyWebViewActivity.this).getString("aibicitoken"))) {
                                    // 314 builds the activity page URL from tradeValue and the
                                    // user id; logged out, the userId parameter is left empty.
                                    Intent intent2 = new Intent(NewMyWebViewActivity.this, NewActivityUseWebViewActivity.class);
                                    intent2.putExtra("title", "");
                                    intent2.putExtra("newserviceid", "");
                                    intent2.putExtra("ACTIVITY_ID", tradeValue);
                                    intent2.putExtra("url", ApiEndpoints.Urls.userId + "Areas/H5/Activity/index.html?loginType=1&activity=" + tradeValue + "&userId=");
                                    startActivity(intent2);
                                } else {
                                    LitePanUserModel panUserModel = LitePal.findFirst(LitePanUserModel.class);
                                    Intent intent2 = new Intent(NewMyWebViewActivity.this, NewActivityUseWebViewActivity.class);
                                    intent2.putExtra("title", "");
                                    intent2.putExtra("newserviceid", "");
                                    intent2.putExtra("ACTIVITY_ID", tradeValue);
                                    intent2.putExtra("url", ApiEndpoints.Urls.userId + "Areas/H5/Activity/index.html?loginType=1&activity=" + tradeValue + "&userId=" + panUserModel.getUserid());
                                    startActivity(intent2);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the two broadcasts registered in initData by their ismychatactivity extra:
     * finishnewfeedbackaction closes this screen and receivenewmsgdata refreshes the unread badge.
     * Any other value is ignored.
     */
    class MessageReceiver extends BroadcastReceiver {
        public MessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // onReceive runs on the main thread, so the badge can be updated directly here.
            if (intent != null) {
                if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "finishnewfeedbackaction")) {
                    finish();
                } else if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "receivenewmsgdata")) {
                    // Same badge rule as in initData and onResume: the unread count is shown, zero
                    // or a missing conversation hides it, and with no stored user the badge is
                    // left unchanged.
                    if (LitePal.findFirst(LitePanUserModel.class) != null) {
                        LitePanUserModel panUserModel = LitePal.findFirst(LitePanUserModel.class);
                        if (EMClient.getInstance().chatManager().getConversation(panUserModel.getKeepHouseHxAccount()) != null) {
                            EMConversation userConservation = EMClient.getInstance().chatManager().getConversation(panUserModel.getKeepHouseHxAccount());
                            readmesg.setText(String.valueOf(userConservation.getUnreadMsgCount()));
                            if (TextUtils.equals(String.valueOf(userConservation.getUnreadMsgCount()), "0")) {
                                readmesg.setVisibility(View.GONE);
                            } else {
                                readmesg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            readmesg.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends every download the WebView starts to an app that handles ACTION_VIEW for the file's
     * URL; the user agent, disposition, MIME type and length are not used.
     */
    private class DownloadStarter implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            Uri u = Uri.parse(url);
            i.setData(u);
            startActivity(i);
        }
    }
}
