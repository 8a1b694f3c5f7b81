/*
 * Shows an agreement web page in a bottom popup with "disagree" and "agree" buttons, building the
 * views in code instead of from a layout. showAgreement creates a white vertical layout that holds
 * a WebView two thirds of the screen tall above a row of two equal buttons, starts loading the
 * URL, wraps the layout in a new PopupWindow, wires the buttons and the dismiss handling, shows
 * the window at the bottom, and then calls the inherited show(true). Each button dismisses the
 * window before calling onAgree or onDisagree, both of which a subclass must implement.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.demo.aibici.R;

/**
 * Explanation: 会员协议弹出框：显示协议网页，下方“不同意”“同意”两个按键
 */
public abstract class MemberAgreementPopup extends OverlayPopup {

    private WebView webView = null;
    private Button disagreeButton = null;
    private Button agreeButton = null;

    public MemberAgreementPopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    /**
     * Explanation: 加载协议地址并显示；同意回调onAgree，不同意回调onDisagree
     */
    public MemberAgreementPopup showAgreement(String url) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        webView = new WebView(activity);
        // With a plain WebViewClient, links tapped inside the page load in this WebView rather
        // than being handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The height is a fixed pixel count taken from the display: a screen 1920 pixels high
        // gives 1920 * 2 / 3 = 1280. The multiplication comes before the integer division, so
        // nothing is lost to early truncation.
        int height = activity.getResources().getDisplayMetrics().heightPixels * 2 / 3;
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        disagreeButton = new Button(activity);
        disagreeButton.setText("不同意");
        agreeButton = new Button(activity);
        agreeButton.setText("同意");
        // A width of 0 with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(disagreeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(agreeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = root;
        webView.loadUrl(url);

        // WRAP_CONTENT here resolves to the WebView's fixed height plus the height of the button
        // row.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onAgree();
            }
        });
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onDisagree();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is cleared on every dismissal, whether by a button or by a touch
                // outside, and onDismissed is then called on the inherited class.
                popupWindow = null;
                onDismissed();
            }
        });
        popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        show(true);
        return this;
    }

    public abstract void onAgree();

    public abstract void onDisagree();
}
