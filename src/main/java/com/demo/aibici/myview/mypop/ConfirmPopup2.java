/*
 * Builds and shows a centred confirmation popup with a title, a message and two buttons, and
 * reports which button closed it through overridable callbacks. Each show call inflates a new
 * layout and PopupWindow, fills in the texts, shows the new window centred, wires the buttons and
 * the dismiss handling, and then calls the inherited show(true), which here also fires
 * onCheckedChanged. The four other show-named methods only forward to show. A subclass must
 * implement onConfirm; onCancel, onDismiss and the two change hooks do nothing by default.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;

/**
 * Explanation: 文本确认弹出框：标题、内容、取消和确认两个按键
 */
public abstract class ConfirmPopup2 extends OverlayPopup {

    /**
     * These views are looked up in the layout that initViews inflates, and each show call replaces
     * them, so they refer to the most recently built popup.
     */
    private TextView titleView = null;
    private TextView contentText = null;
    private Button cancelButton = null;
    private Button confirmButton = null;

    public ConfirmPopup2(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    /**
     * Explanation: 显示弹窗。标题、内容为空时隐藏，按键文字为空时保留布局里的文字
     *
     * @param title   标题
     * @param content 内容
     * @param cancel  取消按键文字，点击回调onCancel
     * @param confirm 确认按键文字，点击回调onConfirm
     */
    public ConfirmPopup2 show(String title, String content, String cancel, String confirm) {
        // The order matters: bindContent reads the views and the popupWindow that initViews
        // creates, and bindListeners then attaches listeners to that same window.
        initViews();
        bindContent(title, content, cancel, confirm);
        bindListeners();
        // This resolves to the override below, so the inherited show runs first and
        // onCheckedChanged(true) follows.
        show(true);
        return this;
    }

    public ConfirmPopup2 showPopup(String title, String content, String cancel, String confirm) {
        return show(title, content, cancel, confirm);
    }

    public ConfirmPopup2 showConfirm(String title, String content, String cancel, String confirm) {
        return show(title, content, cancel, confirm);
    }

    public ConfirmPopup2 showDialog(String title, String content, String cancel, String confirm) {
        return show(title, content, cancel, confirm);
    }

    public ConfirmPopup2 showTip(String title, String content, String cancel, String confirm) {
        return show(title, content, cancel, confirm);
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        // Inflating with a null parent means the root's layout_ attributes are not applied; the
        // PopupWindow constructor below sets the size instead.
        contentView = inflater.inflate(R.layout.pop_show_text, null);
        titleView = (TextView) contentView.findViewById(R.id.pop_show_tv_title);
        contentText = (TextView) contentView.findViewById(R.id.pop_show_tv_content);
        cancelButton = (Button) contentView.findViewById(R.id.pop_show_btn_cancle);
        confirmButton = (Button) contentView.findViewById(R.id.pop_show_btn_other);
        // The window spans the full width and is as tall as its content; the final true makes it
        // focusable so it receives touch and key input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void bindContent(String title, String content, String cancel, String confirm) {
        if (TextUtils.isEmpty(title)) {
            // GONE rather than INVISIBLE, so a hidden title or message takes no space and the rest
            // of the dialog moves up.
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(content);
        }
        if (!TextUtils.isEmpty(cancel)) {
            cancelButton.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            confirmButton.setText(confirm);
        }
        // A freshly built window is not yet showing, so this branch runs on each show call; the
        // animation style is set before showAtLocation so it applies to this showing.
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // CENTER with zero offsets places the popup in the middle of the window that holds
            // parentView.
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Each button dismisses the window before calling its own callback; the dismiss listener then
     * runs the inherited onDismissed and this class's public onDismiss hook.
     */
    private void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onCancel();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onConfirm();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After any dismissal the field stays null until the next show builds a new
                // window, so later code that touches popupWindow must check for null.
                popupWindow = null;
                onDismissed();
                // Qualified with ConfirmPopup2.this because a bare onDismiss() inside the
                // anonymous listener would call the listener's own method and recurse.
                ConfirmPopup2.this.onDismiss();
            }
        });
    }

    /**
     * Lets subclasses react with onCheckedChanged or onUncheckedChanged after the base class has
     * acted, passing on the same flag.
     */
    @Override
    protected void show(boolean isShow) {
        super.show(isShow);
        onCheckedChanged(isShow);
    }

    @Override
    protected void hide(boolean isShow) {
        super.hide(isShow);
        onUncheckedChanged(isShow);
    }

    protected void onCheckedChanged(boolean isShow) {
    }

    protected void onUncheckedChanged(boolean isShow) {
    }

    /** 弹窗消失 */
    public void onDismiss() {
    }

    /** 取消按键 */
    public void onCancel() {
    }

    /** 确认按键 */
    public abstract void onConfirm();
}
