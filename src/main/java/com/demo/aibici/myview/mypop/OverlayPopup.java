/*
 * Base for the app's full-window popups: the constructor lays a translucent ColorPalette.SCRIM
 * ImageView over the whole activity, and subclasses build their own PopupWindow into contentView
 * and popupWindow. The shown subclasses call show(true) after displaying, which fans out to the
 * onShow-style hooks, and call onDismissed from their dismiss listener, which strips the mask
 * colour and runs hide(false) to fan out to the dismiss-style hooks. Every hook is empty here, so
 * a subclass overrides only those it needs.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import com.demo.aibici.utils.colors.ColorPalette;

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
    /**
     * The flag is passed unchanged to every show hook.
     */
    protected void show(boolean islocal) { notifyShown(islocal); }
    protected void hide(boolean isclose) { notifyDismissed(isclose); }



    /**
     * The mask is added here rather than in show, so it covers the activity from construction on.
     */
    public OverlayPopup(Context context, Activity activity, View parentView) {
        this.context 	 = context;
        this.activity 	 = activity;
        this.parentView  = parentView;
        this.anchorView  = parentView;
        // 半透明遮罩，铺满整个窗口
        this.maskView  = new ImageView(context);
        this.maskView.setBackgroundColor(ColorPalette.SCRIM);
        // addContentView places the mask above the existing content at full width and height.
        activity.getWindow().addContentView(this.maskView, new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Explanation: 弹窗消失后清除遮罩
     */
    protected void onDismissed() {
        if (this.maskView != null) {
            // The mask view stays in the activity's view tree; only its background is cleared,
            // leaving it transparent, and the reference is dropped so a second call skips this
            // block.
            this.maskView.setBackgroundDrawable(null);
            this.maskView = null;
        }
        // hide runs even when the mask was already cleared, so repeat calls fire the dismiss hooks
        // again.
        hide(false);
    }

    /** 弹出框的布局（子类各自使用其中一个名字） */
    protected View       popupView      = null;
    protected View       popContentView = null;
    /** 弹出框显示时依附的view，即parentView */
    protected View       anchorView     = null;

    /** 弹窗已显示：通知显示状态 */
    protected void showPopuWindow(boolean isShow) {
        show(isShow);
    }

    protected void setShowing(boolean isShow) {
        show(isShow);
    }

    /**
     * Also fires the show hooks with the same flag, so setFocusable(false) reports false to them.
     */
    protected void setFocusable(boolean isShow) {
        if (popupWindow != null) {
            popupWindow.setFocusable(isShow);
        }
        show(isShow);
    }

    protected void onPopupDismissed() {
        onDismissed();
    }

    /** 关闭弹窗 */
    public void dismiss() {
        // Subclasses null popupWindow in their dismiss listener, so calling this after dismissal
        // does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 显示状态变化的回调：show(true)时以true调用，弹窗消失hide(false)时以false调用；
     * 子类按需覆盖其中的方法
     */
    private void notifyShown(boolean isShow) {
        // Hooks run in this fixed order on the calling thread.
        onShow(isShow);
        onShown(isShow);
        onShowing(isShow);
        onPopupShow(isShow);
        onPopupShown(isShow);
        onShowStateChanged(isShow);
        onShowChanged(isShow);
        onShowingChanged(isShow);
        onPopupShowChanged(isShow);
        onPopupShownChanged(isShow);
        onPopupStateChanged(isShow);
        onStart(isShow);
        onFinish(isShow);
        onCallingStart(isShow);
    }

    private void notifyDismissed(boolean isShow) {
        // Receives false from onDismissed via hide, despite the parameter name.
        onDismiss(isShow);
        onDismissed(isShow);
        onHidden(isShow);
        onPopupDismiss(isShow);
        onPopupDismissed(isShow);
        onPopupHidden(isShow);
        onDismissStateChanged(isShow);
        onDismissChanged(isShow);
        onHideChanged(isShow);
        onPopupDismissChanged(isShow);
        onPopupVisibilityChanged(isShow);
        onEnd(isShow);
        onCallingEnd(isShow);
    }

    protected void onShow(boolean isShow) {
    }

    protected void onShown(boolean isShow) {
    }

    protected void onShowing(boolean isShow) {
    }

    protected void onPopupShow(boolean isShow) {
    }

    protected void onPopupShown(boolean isShow) {
    }

    protected void onShowStateChanged(boolean isShow) {
    }

    protected void onShowChanged(boolean isShow) {
    }

    protected void onShowingChanged(boolean isShow) {
    }

    protected void onPopupShowChanged(boolean isShow) {
    }

    protected void onPopupShownChanged(boolean isShow) {
    }

    protected void onPopupStateChanged(boolean isShow) {
    }

    protected void onStart(boolean isShow) {
    }

    protected void onFinish(boolean isShow) {
    }

    protected void onCallingStart(boolean isShow) {
    }

    protected void onDismiss(boolean isShow) {
    }

    protected void onDismissed(boolean isShow) {
    }

    protected void onHidden(boolean isShow) {
    }

    protected void onPopupDismiss(boolean isShow) {
    }

    protected void onPopupDismissed(boolean isShow) {
    }

    protected void onPopupHidden(boolean isShow) {
    }

    protected void onDismissStateChanged(boolean isShow) {
    }

    protected void onDismissChanged(boolean isShow) {
    }

    protected void onHideChanged(boolean isShow) {
    }

    protected void onPopupDismissChanged(boolean isShow) {
    }

    protected void onPopupVisibilityChanged(boolean isShow) {
    }

    protected void onEnd(boolean isShow) {
    }

    protected void onCallingEnd(boolean isShow) {
    }
}
