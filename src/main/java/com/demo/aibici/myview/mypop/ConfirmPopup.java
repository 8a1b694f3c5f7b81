/*
 * Two-button popup with an image. The public show entry, also reached through showPrompt, showTip
 * and showPopup, inflates a new layout and PopupWindow, fills and shows it, attaches click and
 * dismiss listeners, and then runs the show step. Each button closes the window before its
 * callbacks: the first calls onConfirm and onLeftClick, the second onCancel and onRightClick. The
 * show and hide steps are overridden to add two hooks each; their names overload the button
 * callbacks but take a boolean.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;

/**
 * Explanation: 带图片的确认弹出框：图片、标题、内容和两个按键（确认、取消）
 */
public abstract class ConfirmPopup extends OverlayPopup {

    private ImageView imageView = null;
    private TextView titleView = null;
    private TextView contentText = null;
    private View divider = null;
    private View endDivider = null;
    private Button confirmButton = null;
    private Button cancelButton = null;

    public ConfirmPopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    /**
     * Explanation: 显示弹窗。图片为0时保留布局图片；标题、内容为空时隐藏；按键文字为空时隐藏该按键
     *
     * @param imageRes 图片
     * @param title    标题
     * @param content  内容
     * @param confirm  确认按键文字，点击回调onConfirm
     * @param cancel   取消按键文字，点击回调onCancel
     */
    public ConfirmPopup show(int imageRes, String title, String content, String confirm, String cancel) {
        // Order matters: initViews creates the window that bindContent shows and bindListeners
        // attaches to.
        initViews();
        bindContent(imageRes, title, content, confirm, cancel);
        bindListeners();
        show(true);
        return this;
    }

    /**
     * Same behaviour as show under another name, as are showTip and showPopup.
     */
    public ConfirmPopup showPrompt(int imageRes, String title, String content, String confirm, String cancel) {
        return show(imageRes, title, content, confirm, cancel);
    }

    public ConfirmPopup showTip(int imageRes, String title, String content, String confirm, String cancel) {
        return show(imageRes, title, content, confirm, cancel);
    }

    public ConfirmPopup showPopup(int imageRes, String title, String content, String confirm, String cancel) {
        return show(imageRes, title, content, confirm, cancel);
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_show_iv_tv_tv, null);
        imageView = (ImageView) contentView.findViewById(R.id.pop_iv_image);
        titleView = (TextView) contentView.findViewById(R.id.pop_tv_title);
        contentText = (TextView) contentView.findViewById(R.id.pop_tv_content);
        divider = contentView.findViewById(R.id.pop_line);
        confirmButton = (Button) contentView.findViewById(R.id.pop_btn1);
        endDivider = contentView.findViewById(R.id.pop_lineendwise);
        cancelButton = (Button) contentView.findViewById(R.id.pop_btn2);
        // The window is focusable, matches the screen width and wraps its content height.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void bindContent(int imageRes, String title, String content, String confirm, String cancel) {
        // 0 means no resource, so the image set in the layout stays.
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        }
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(content);
        }
        if (TextUtils.isEmpty(confirm)) {
            confirmButton.setVisibility(View.GONE);
            // Hiding a button also hides the divider next to it, so a one-button popup shows no
            // stray line.
            divider.setVisibility(View.GONE);
        } else {
            confirmButton.setText(confirm);
        }
        if (TextUtils.isEmpty(cancel)) {
            cancelButton.setVisibility(View.GONE);
            endDivider.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancel);
        }
        // A freshly created window is never showing, so this branch runs on every call; the
        // animation and background are set before showAtLocation.
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is closed before the subclass callbacks run.
                popupWindow.dismiss();
                onConfirm();
                onLeftClick();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onCancel();
                onRightClick();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the shared field once the window is gone, whichever way it was closed.
                popupWindow = null;
                onDismissed();
            }
        });
    }

    @Override
    protected void show(boolean isShow) {
        super.show(isShow);
        onConfirmCheckState(isShow);
        // Calls the boolean hook, not the no-argument button callback.
        onConfirm(isShow);
    }

    @Override
    protected void hide(boolean isShow) {
        super.hide(isShow);
        onCancelCheckState(isShow);
        // Calls the boolean hook, not the no-argument onCancel used by the second button.
        onCancel(isShow);
    }

    protected void onConfirmCheckState(boolean isShow) {
    }

    protected void onCancelCheckState(boolean isShow) {
    }

    /**
     * Distinct from the no-argument onConfirm: this one runs from the show step with its flag.
     */
    protected void onConfirm(boolean isShow) {
    }

    protected void onCancel(boolean isShow) {
    }

    /** 确认按键（第一个按键） */
    public void onConfirm() {
    }

    /** 取消按键（第二个按键） */
    public void onCancel() {
    }

    public void onLeftClick() {
    }

    public void onRightClick() {
    }
}
