package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Explanation: 浮层弹出框类
 */
public abstract class OverlayPopup {

    protected Context	 context        = null;
    protected Activity   activity       = null;
    protected View       parentView     = null;
    protected ImageView  maskView       = null;
    protected PopupWindow popupWindow   = null;
    protected LayoutInflater inflater   = null;
    protected View	 contentView     = null;
    protected abstract void show(boolean islocal);
    protected abstract void hide(boolean isclose);



    public OverlayPopup(Context context, Activity activity, View parentView) {
        this.context 	 = context;
        this.activity 	 = activity;
        this.parentView  = parentView;
        // 半透明遮罩，铺满整个窗口
        this.maskView  = new ImageView(context);
        this.maskView.setBackgroundColor(0x7F000000);
        // The mask is attached to the activity window in the constructor, so it covers the screen
        // before any popup is shown.
        activity.getWindow().addContentView(this.maskView, new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Explanation: 弹窗消失后清除遮罩
     */
    protected void onDismissed() {
        // Clearing the background leaves the mask attached but transparent. Nulling the field
        // makes a repeat call skip this block, though hide(false) still runs.
        if (this.maskView != null) {
            this.maskView.setBackgroundDrawable(null);
            this.maskView = null;
        }
        hide(false);
    }
}
