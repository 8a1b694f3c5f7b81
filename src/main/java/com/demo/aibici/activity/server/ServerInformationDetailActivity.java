/*
 * Shows one information item passed in by the caller: its title, a source-and-age line, the page
 * at its content URL in a WebView, and a like toggle. onCreate must run setupToolbar, initView and
 * loadData before initListener, because initListener reads the views and the model that loadData
 * takes from the launching Intent. A like tap flips liked and the icon at once and sends a PUT
 * through the shared HttpUtils callback. That callback flips both back if the server answers with
 * a state other than 1 or the request fails. A confirmed like is reported to the caller through
 * setResult with the item's position. After a login started from the like button, a refresh
 * broadcast is sent and the detail is fetched again.
 */
package com.demo.aibici.activity.server;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.ServerInformationModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.date.DateUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务资讯详情页面
 */
public class ServerInformationDetailActivity extends MyBaseActivity{

    private TextView titleView;
    private TextView authorView;
    private WebView contentView;
    /**
     * Its image follows the liked flag, set through updateLikeIcon or directly in initListener.
     */
    private ImageView likeView;

    private Intent intent;
    private WaitingDialog loadingPopup = null;
    private String title;//头部标题（即表头名称）
    /**
     * List index of the item, or -1 when the launching Intent has none; it is returned unchanged
     * in the like result.
     */
    private int position;
    /**
     * Optimistic like state: flipped before the like request is answered, and flipped back by the
     * callback when that request does not succeed.
     */
    private boolean liked = false;

    /**
     * Both tags route responses inside the shared callback and also name the requests cancelled in
     * onDestroy.
     */
    private String detailTag = "Product_Information";
    private String likeTag = "Product_Information_Like";
    private HttpUtils requestCallback = null;
    private String requestUrl = "";
    /**
     * Item passed in under the ServerInformationModel extra; its isFavortite is overwritten when a
     * detail refresh reports a different value.
     */
    private ServerInformationModel model;

    private boolean newLogin = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_information_detail);
        // The callback is built first so that the request methods have a handler, and loadData
        // must come before initListener because the latter reads model.
        setupToolbar();
        initView();
        initData();
        loadData();
        initListener();
        refreshUi();
    }

    @Override
    protected void initView() {
        // Only the left title-bar button does anything, closing the screen.
        setListener(new TitleBarHolder2(activity,R.id.activity_inculde_title){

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

        titleView = (TextView) findViewById(R.id.activity_server_information_detail_tv_title);
        authorView = (TextView) findViewById(R.id.activity_server_information_detail_tv_author);
        contentView = (WebView) findViewById(R.id.activity_server_information_detail_wb_content);
        likeView = (ImageView) findViewById(R.id.activity_server_information_detail_iv_like);

        // Created once; the request methods show it and both callback branches dismiss it.
        if (loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFlagFour() returns true, the icon changes before the server replies and
                // requestLike sends the new state; otherwise the login screen opens with request
                // code 3958, which onActivityResult handles.
                if (MyAppLication.getInstance().isFlagFour()){
                    liked = !liked;
                    updateLikeIcon();
                    requestLike(liked);
                }else {
                    intent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(intent, 3958);
                }
            }
        });
    }

    /**
     * Picks the icon from liked alone, so callers flip liked first and then call this to keep the
     * two in step.
     */
    private void updateLikeIcon(){
        if (!liked){
            likeView.setImageResource(R.drawable.icon_server_information_detail_unlike);
        }else {
            likeView.setImageResource(R.drawable.icon_server_information_detail_like);
        }
    }

    /**
     * Binds model to the views and loads its page. It runs once from onCreate and again from the
     * callback whenever a detail refresh reports a changed isFavortite, which also reloads the
     * WebView.
     */
    @Override
    protected void initListener() {
        titleBar.rightLayout.setVisibility(View.GONE);
        titleBar.titleText.setText("资讯详情");
        titleView.setText(model.title);
        // The second line joins the caller-supplied title with the age of createTime, parsed with
        // the pattern yyyy/MM/dd HH:mm:ss.
        authorView.setText(title + " · " + DateUtils.getTimeAgoFromString(model.createTime, "yyyy/MM/dd HH:mm:ss"));
        LogUtils.log(deviceId,"contentUrl:"+model.contentUrl);
        loadWebContent(model.contentUrl);
        // Any value other than 0 counts as liked, so 0 shows the unlike icon and 1 or 2 the like
        // icon.
        if (model.isFavortite == 0){
            liked = false;
            likeView.setImageResource(R.drawable.icon_server_information_detail_unlike);
        }else {
            liked = true;
            likeView.setImageResource(R.drawable.icon_server_information_detail_like);
        }
    }

    /**
     * Configures the WebView and loads sourceUrl only while a network is available; with no
     * network the view is left without a page and nothing retries.
     */
    @SuppressLint({"SetJavaScriptEnabled", "WrongConstant"})
    private void loadWebContent(String sourceUrl){
        contentView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = contentView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setTextSize(WebSettings.TextSize.LARGER);
        //支持缩放功能
        settings.setBuiltInZoomControls(true);

        contentView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hidden when a page starts loading and shown again in onPageFinished, so a
                // half-drawn page is not seen.
                contentView.setVisibility(View.INVISIBLE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Defers to WebViewClient's default, which lets this WebView load the link itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only an error whose description is exactly this text produces a toast; other
                // load errors go to the default handler alone.
                if ( "找不到该网址".equals(description) ) {
                    try {
                        ToastUtil.show("找不到该网址");
                    } catch ( WindowManager.BadTokenException e ) {
                        e.printStackTrace();
                        finish();
                    }
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                contentView.setVisibility(View.VISIBLE);
            }
        });

        if ( NetworkUtil.isNetworkAvailable(appContext) ){
            contentView.loadUrl(sourceUrl);
        }

    }

    @Override
    protected void loadData() {

        intent = getIntent();// 获得传递的Intent
        // Missing extras fall back to false, null or -1.
        if (intent != null) {
            newLogin = intent.getBooleanExtra("newLogin", false);
            title = intent.getStringExtra("title");
            position = intent.getIntExtra("position", -1);
            model = (ServerInformationModel) intent.getSerializableExtra("ServerInformationModel");
        }

    }

    @Override
    protected void setupToolbar() {
        // One callback object serves both the detail and the like requests, telling them apart by
        // tag.
        requestCallback = new HttpUtils(activity) {

            @Override
            public void onSuccess(String tag, Object response) {
                LogUtils.log(deviceId, tag + "_" + response.toString());
                if (!activity.isFinishing() && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
                JSONObject json = (JSONObject) response;
                try {
                    // The state field arrives as text and is parsed. A missing field gives 0 and
                    // falls to the default branch, while non-numeric text throws and lands in the
                    // catch below.
                    int stateCode = json.has("state") ? Integer.parseInt(json.getString("state").toString()) : 0;
                    // A like that the server did not accept with state 1 is undone here, before
                    // the switch. For example, a tap turned liked from false to true, and state
                    // 500 turns it back to false.
                    if (stateCode != 1 && tag.equals(likeTag)) {
                        liked = !liked;
                        updateLikeIcon();
                    }
                    switch (stateCode) {
                        case 1:
                            // 刷新详情页面
                            if (tag.equals(detailTag)) {
                                if (json.has("dataStr")) {
                                    JSONArray jsonArray = json.getJSONArray("dataStr");
                                    if (jsonArray != null && jsonArray.length() > 0){
                                        JSONObject dataJson = jsonArray.getJSONObject(0);
                                        if (dataJson.has("isFavortite")){
                                            int isFavortite = dataJson.getInt("isFavortite");
                                            // Only a changed value triggers initListener, so an
                                            // unchanged state does not reload the page.
                                            if (isFavortite != model.isFavortite){
                                                model.isFavortite = isFavortite;
                                                initListener();
                                            }
                                        }
                                    }
                                }
                            }
                            // 刷新列表页面
                            if (tag.equals(likeTag)){
                                // The result carries the position and the new liked value so the
                                // list can adjust that row; each later successful like replaces
                                // the previous result.
                                intent = new Intent();
                                if(liked){
                                    ToastUtil.show("点赞+1");
                                }else{
                                    ToastUtil.show("点赞-1");
                                }
                                intent.putExtra("position", position);
                                intent.putExtra("isClickedLike", liked);
                                setResult(Activity.RESULT_OK, intent);
                            }
                            break;
                        // States 100 and 500 only log the server message here, with no toast.
                        case 100:
                            LogUtils.log(deviceId, json.getString("message"));
                            break;
                        case 500:
                            LogUtils.log(deviceId, json.getString("message"));
                            break;
                        // Any other state shows the server message, if one is sent.
                        default:
                            if (json.has("message")) {
                                ToastUtil.show(json.getString("message"));
                            }
                            break;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                if (!activity.isFinishing() && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
                // A failed like request undoes the optimistic toggle, the same as a non-1 state in
                // onSuccess; a failed detail request only dismisses the dialog and shows the error
                // text.
                if (tag.equals(likeTag)) {
                    liked = !liked;
                    updateLikeIcon();
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    /**
     * Fetches the single item by id with a GET, e.g. id 42 gives conFields isDelete:0&id:42; the
     * callback uses only isFavortite from the first returned row.
     */
    private void requestDetail(){
        if (!loadingPopup.isShowing()) {
            loadingPopup.show();
        }
        requestUrl = ApiConfig.API_HOST + ApiConfig.PRODUCT_INFORMATION_PATH;
        Map<String, Object> requestParams = new HashMap<>();
        // Credentials are read from the application object on each call, so a login that has just
        // finished is picked up.
        requestParams.put("uid", MyAppLication.getInstance().getSessionKey());
        requestParams.put("key", MyAppLication.getInstance().getAccountName());
        requestParams.put("methodSet", "GET");
        requestParams.put("conFields", "isDelete:0&id:" + model.id);
        MyAppLication.getInstance().addRequest(requestCallback.getJsonRequest(detailTag, requestUrl, requestParams));
    }

    /**
     * Sends the desired state as isFavorite 1 or 0, with a PUT marked GiveThumbs for the item's
     * id; the caller has already set liked and the icon to match isClickedLike.
     */
    private void requestLike(final boolean isClickedLike){
        if (!loadingPopup.isShowing()) {
            loadingPopup.show();
        }
        requestUrl = ApiConfig.API_HOST + ApiConfig.PRODUCT_INFORMATION_PATH;
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("uid", MyAppLication.getInstance().getSessionKey());
        requestParams.put("key", MyAppLication.getInstance().getAccountName());
        requestParams.put("methodSet", "PUT");
        requestParams.put("putValue", "GiveThumbs");
        requestParams.put("id", model.id);

        if (isClickedLike){
            requestParams.put("isFavorite", 1);
        }else {
            requestParams.put("isFavorite", 0);
        }

        MyAppLication.getInstance().addRequest(requestCallback.getJsonRequest(likeTag, requestUrl, requestParams));
    }

    @Override
    protected void refreshUi() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the login screen under code 3958 acts: the broadcast lets the list
        // reload, and the detail is fetched again to pick up this account's like state.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3958:
                    sendRefreshBroadcast();
                    requestDetail();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The action string must match the IntentFilter that the list screen registers for its refresh
     * receiver.
     */
    private void sendRefreshBroadcast(){
        intent = new Intent("aibici.broadcast.refreshserverinformation");
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending detail and like requests are cancelled by their tags when the screen is
        // destroyed.
        MyAppLication.getInstance().cancelRequests((Object) detailTag);
        MyAppLication.getInstance().cancelRequests((Object) likeTag);
    }
}
