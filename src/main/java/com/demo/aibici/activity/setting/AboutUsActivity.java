/*
 * Shows the about-us screen, where four views each open the in-app web view with a fixed title and
 * page address, and the left title-bar button closes the screen. onCreate runs initView to find
 * the views, then initListener to set the title text, then initData to attach the click handlers,
 * so the views must be found before any handler is set.
 */
package com.demo.aibici.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.titlebar.TitleBarHolder2;

public class AboutUsActivity extends MyBaseActivity {

    private ImageView ivInfo = null;
    private TextView tvBusiness = null;
    private TextView tvCulture = null;
    private TextView tvService = null;

    /**
     * Shared by all four click handlers; each click replaces it with a new Intent before starting
     * it, so it holds only the most recently launched one.
     */
    private Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must come before initData, which calls setOnClickListener on the fields found here; in
        // the other order those fields would still be null.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void initView() {
        // The holder is tied to the included title layout; a left click finishes the screen, and
        // the other two callbacks do nothing.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });

        ivInfo = (ImageView) findViewById(R.id.activity_about_us_iv_info);
        tvBusiness = (TextView) findViewById(R.id.activity_about_us_tv_business);
        tvCulture = (TextView) findViewById(R.id.activity_about_us_tv_culture);
        tvService = (TextView) findViewById(R.id.activity_about_us_tv_service);
    }

    @Override
    protected void initData() {
        // All four handlers pass the same two extra keys, "title" and "url", and differ only in
        // their values.
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(activity, MyWebViewActivity.class);
                intent.putExtra("title", "公司简介");
                intent.putExtra("url", "http://articles.example/company-profile");
                startActivity(intent);
            }
        });
        tvBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(activity, MyWebViewActivity.class);
                intent.putExtra("title", "我们的业务");
                intent.putExtra("url", "http://articles.example/business");
                startActivity(intent);
            }
        });
        tvCulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(activity, MyWebViewActivity.class);
                intent.putExtra("title", "我们的文化");
                intent.putExtra("url", "http://articles.example/culture");
                startActivity(intent);
            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(activity, MyWebViewActivity.class);
                intent.putExtra("title", "我们的服务");
                intent.putExtra("url", "http://articles.example/service");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
        // Runs after initView has registered the title-bar holder through setListener.
        titleBar.tvTitle.setText(R.string.aboutus_str);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void refreshUi() {

    }
}
