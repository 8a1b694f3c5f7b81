/*
 * Single-button message popup: showMessage builds a new PopupWindow from a layout on every call,
 * fills it, shows it centred over the parent view, and then runs the show step. Clicking the
 * button dismisses the window and then calls the subclass's onConfirm. Any dismissal clears the
 * popupWindow field and calls onDismissed.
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
 * Explanation: 只有一个确认按键的提示弹出框
 */
public abstract class ConfirmDialog extends OverlayPopup {

    private TextView titleView = null;
    private TextView messageView = null;
    private Button confirmButton = null;

    public ConfirmDialog(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    /**
     * Explanation: 显示标题、内容和确认按键；标题或内容为空时隐藏
     */
    public ConfirmDialog showMessage(String title, String message, String confirm) {
        // Assigns superclass fields, so a second call replaces the reference to any earlier
        // window.
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.single_btn_pop_view, null);
        titleView = (TextView) contentView.findViewById(R.id.pop_show_tv_title);
        messageView = (TextView) contentView.findViewById(R.id.pop_show_tv_content);
        confirmButton = (Button) contentView.findViewById(R.id.pop_show_btn_cancle);
        // The final true makes the window focusable.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        confirmButton.setText(confirm);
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
                popupWindow = null;
                onDismissed();
            }
        });
        // A background drawable is set before showing; PopupWindow relies on one to react to
        // outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        // Runs the superclass show step only after the window is on screen.
        show(true);
        return this;
    }

    public abstract void onConfirm();
}
