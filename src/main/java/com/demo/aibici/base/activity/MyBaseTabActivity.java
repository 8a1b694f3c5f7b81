package com.demo.aibici.base.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.toast.ToastUtil;

/**
 * Base of the tab screen (MainTabActivity): a TabActivity whose tabs each hold a screen started by
 * an Intent. It gives the screen itself, the application context and the device id (the log tag),
 * the app's Retrofit ApiService, finds views with this screen as their click listener, and adds
 * tabs. The screen sets its
 * content view and runs its hooks in onCreate.
 */
public abstract class MyBaseTabActivity extends TabActivity implements View.OnClickListener {

    /**
     * This screen, for inner classes that need the activity rather than the application context.
     */
    protected MyBaseTabActivity activity;
    protected Context appContext;
    protected String deviceId;
    protected ApiService apiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        appContext = getApplicationContext();
        deviceId = MyAppLication.getInstance().getAppDeviceId();
        apiManager = MyAppLication.getInstance().getApiService();
        // Kept in ActivityStack like the other bases, so finishAll also closes the tab screen.
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the stack never keeps a destroyed screen.
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }

    /** Finds the view and makes this screen its click listener. */
    protected View findViewAndBindClick(int id) {
        View view = findViewById(id);
        // findViewById gives null for an id not in the content view, and this line then throws.
        // Call it only after setContentView.
        view.setOnClickListener(this);
        return view;
    }

    /** Adds a tab named tag whose content is the screen that intent starts. */
    protected void addTab(TabHost tabHost, String tag, Intent intent) {
        // The tag serves both as the tab's id and as its shown label.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(intent));
    }

    /**
     * Empty hooks that onCreate does not call; the screen runs them itself.
     */
    protected void initView() {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    protected void initData() {
    }

    protected void refreshUi() {
    }

    /** Adds the tabs. */
    protected void setupTabs() {
    }
}
