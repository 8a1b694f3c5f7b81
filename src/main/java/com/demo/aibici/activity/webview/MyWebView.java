package com.demo.aibici.activity.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the activity pages (activity_new_use_web_view), declared in the layout; the
 * screen drives it through the plain WebView calls.
 */
public class MyWebView extends WebView {

    /**
     * This is the constructor that layout inflation calls. Without it, declaring the view in XML
     * fails.
     */
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
