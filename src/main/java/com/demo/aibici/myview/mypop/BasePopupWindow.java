/*
 * Abstract base for popups built on OverlayPopup that extends its show and hide steps with empty
 * hook methods for subclasses. show runs the superclass step, then the picker-open and
 * purchase-start hooks. hide runs the superclass step, then four closing hooks, all receiving the
 * same flag.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Explanation: 选择类弹出框的基类（城市、地址、数量、快递等），与OverlayPopup相同的遮罩和回调，
 * 显示后由子类调用setCancelable(true)通知显示状态，消失时调用onDismissed()
 */
public abstract class BasePopupWindow extends OverlayPopup {

    public BasePopupWindow(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    /**
     * 弹窗已显示：点击外部可关闭，并通知显示状态
     */
    protected void setCancelable(boolean isShow) {
        if (popupWindow != null) {
            // Outside touches are enabled or disabled with the flag before the show step runs;
            // without a popup window only the show step runs.
            popupWindow.setOutsideTouchable(isShow);
        }
        show(isShow);
    }

    @Override
    protected void show(boolean isShow) {
        super.show(isShow);
        onPickerOpenChanged(isShow);
        onPurchaseStart(isShow);
    }

    @Override
    protected void hide(boolean isShow) {
        super.hide(isShow);
        onPickerCloseChanged(isShow);
        onUpdatingChanged(isShow);
        onLoadingChanged(isShow);
        onPurchaseEnd(isShow);
    }

    protected void onPickerOpenChanged(boolean isShow) {
    }

    protected void onPurchaseStart(boolean isShow) {
    }

    protected void onPickerCloseChanged(boolean isShow) {
    }

    protected void onUpdatingChanged(boolean isShow) {
    }

    protected void onLoadingChanged(boolean isShow) {
    }

    protected void onPurchaseEnd(boolean isShow) {
    }
}
