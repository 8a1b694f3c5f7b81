/*
 * Centred popup with an optional title, optional body text and two labelled buttons that report
 * back to the subclass through onCancel and onConfirm. show inflates the layout and window, fills
 * and displays them in bindContent, attaches listeners, then calls show(true). Either button
 * dismisses the window before calling its hook, and the dismiss listener nulls popupWindow and
 * calls onDismissed.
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
 * Explanation: 显示文本PopupWindow
 */
public abstract class TextPopup extends ConfirmPopup2 {

    private TextView titleView         = null;

    private TextView contentText	   = null;

    private Button cancelButton		   = null;

    private Button confirmButton	   = null;

    public TextPopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    /**
     * Explanation: 显示标题、内容和两个按钮；颜色为0时保留默认颜色
     */
    public TextPopup show(String title, String text, String cancel, String other ,int button_cancle_color , int button_other_color) {
        initViews();
        bindContent(title, text ,cancel ,other ,button_cancle_color ,button_other_color);
        bindListeners();
        show(true);
        return this;
    }

    private void initViews() {
        inflater       = LayoutInflater.from(context);
        contentView    = inflater.inflate(R.layout.pop_show_text, null);
        titleView      = (TextView) contentView.findViewById(R.id.pop_show_tv_title);
        contentText    = (TextView) contentView.findViewById(R.id.pop_show_tv_content);
        cancelButton   = (Button) contentView.findViewById(R.id.pop_show_btn_cancle);
        confirmButton  = (Button) contentView.findViewById(R.id.pop_show_btn_other);
        popupWindow    = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void bindContent(String title, String text, String cancel, String other ,int button_cancle ,int button_other) {
        // An empty or null title removes the row with GONE, so the layout closes up around it; the
        // body text below follows the same rule.
        if (TextUtils.isEmpty(title)){
            titleView.setVisibility(View.GONE);
        }else {
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(text)){
            contentText.setVisibility(View.GONE);
        }else {
            contentText.setText(text);
        }

        // 0 keeps the colour from the layout; any other value is used as an ARGB colour, so
        // transparent black, which equals 0, cannot be set this way.
        if (button_cancle != 0){
            cancelButton.setTextColor(button_cancle);
        }

        if (button_other != 0){
            confirmButton.setTextColor(button_other);
        }
        // Labels are set unconditionally; a null label leaves the button blank.
        cancelButton.setText(cancel);
        confirmButton.setText(other);

        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop); // 动画
            popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 点击空白处时可关闭弹窗

            // 显示位置
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    private void bindListeners() {
        // cancel按钮
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss comes first, so the dismiss listener has already nulled popupWindow when
                // onCancel runs; the hooks must not use popupWindow.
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

        // popupWindow.setOnDismissListener()。该方法用于监听PopWindow的消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                onDismissed();
            }
        });
    }

    /**
     * Redeclared abstract, so every concrete subclass must implement both button callbacks.
     */
    @Override
    abstract public void onCancel();

    @Override
    abstract public void onConfirm();
}
