package com.demo.aibici.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the older screens. It gives the screen itself (activity), the application context, the
 * device id (the log tag of the screens), the app's Retrofit ApiService under the names the screens
 * use, a loading dialog and the title bar holder. A screen sets its content view in onCreate and
 * then runs its hooks (initView, initListener, loadData, initData, setupToolbar, refreshUi) in the
 * order it needs. The screen is kept in ActivityStack while it lives.
 */
public abstract class MyBaseActivity extends RxAppCompatActivity {

    /**
     * Both hold this screen, under the names the screens use.
     */
    protected MyBaseActivity activity, hostActivity;
    /** The screen's name, the tag of its logs and page statistics. */
    protected String tag;
    protected Context appContext;
    protected String deviceId;
    protected ApiService apiManager, apiService, userApi;
    protected WaitingDialog loadingDialog;
    /** The title bar holder, under the names the screens use. */
    protected TitleBarHolder2 titleBar, listener, titleHolder, titleBarHolder, titlebarHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        hostActivity = this;
        tag = getClass().getSimpleName();
        appContext = getApplicationContext();
        // MyAppLication.getInstance() must already be set when any screen is created.
        deviceId = MyAppLication.getInstance().getAppDeviceId();
        apiManager = MyAppLication.getInstance().getApiService();
        // All three names hold the same ApiService.
        apiService = apiManager;
        userApi = apiManager;
        // Created in every onCreate, so onDestroy can use it without a null check.
        loadingDialog = WaitingDialog.create(activity, true, null);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its screen is destroyed would leak its window, so it is
        // dismissed first.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Removed before super.onDestroy, so the stack never keeps a destroyed screen. Nothing
        // happens when ActivityStack.finishActivity already removed it.
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Every setter goes through here, so the five names always hold the same holder.
     */
    private void setHolder(TitleBarHolder2 holder) {
        titleBar = holder;
        listener = holder;
        titleHolder = holder;
        titleBarHolder = holder;
        titlebarHolder = holder;
    }

    /** Keeps the screen's title bar holder, whose callbacks handle the title bar's clicks. */
    protected void setListener(TitleBarHolder2 titleBar) {
        setHolder(titleBar);
    }

    protected void setTitleBar(TitleBarHolder2 titleBar) {
        setHolder(titleBar);
    }

    protected void setTitleBarHolder(TitleBarHolder2 titleBar) {
        setHolder(titleBar);
    }

    protected void initTitleBar(TitleBarHolder2 titleBar) {
        setHolder(titleBar);
    }

    /** Opens cls, and closes this screen when finish is set. */
    public void openActivity(Class<?> cls, boolean finish) {
        // Started from this screen's context, so no new-task flag is needed. finish() closes only
        // this screen, after the start is requested.
        startActivity(new Intent(this, cls));
        if (finish) {
            finish();
        }
    }

    /** Finds the screen's views. */
    protected void initView() {
    }

    /** Sets the listeners of the views. */
    protected void initListener() {
    }

    /** Reads the intent and starts the screen's requests. */
    protected void loadData() {
    }

    /** Fills the views with the loaded data. */
    protected void initData() {
    }

    /** Sets up the title bar (also named initTitle). */
    protected void setupToolbar() {
    }

    /**
     * The hooks here are empty and onCreate calls none of them. A screen that overrides one must
     * call it itself, in the order it needs.
     */
    protected void initTitle() {
    }

    /** Shows the screen's current state again. */
    protected void refreshUi() {
    }

    /** Creates the screen's HttpUtils with its callbacks (also named initRequestCallback, setupResponseListener). */
    protected void initRequestListener() {
    }

    /**
     * Same role as initRequestListener.
     */
    protected void initRequestCallback() {
    }

    /**
     * Same role as initRequestListener.
     */
    protected void setupResponseListener() {
    }

    /** The other screens' names of the same hooks. */
    protected void initViews() {
    }

    /**
     * Same role as loadData.
     */
    protected void readIntent() {
    }

    protected void initExtras() {
    }

    protected void refreshUiPlaceholder() {
    }

    /** Lets go of what the screen holds (timers, players) before it closes. */
    protected void releaseResources() {
    }
}
