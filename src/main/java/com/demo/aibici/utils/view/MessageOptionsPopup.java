/*
 * Builds a three-entry drop-down menu in code and passes taps on it to one OptionClickListener.
 * The constructor adds one TextView per entry through addOption and wraps the column in a
 * PopupWindow. Each click handler first dismisses the window and then calls the matching listener
 * method, if a listener is set. show opens the window below an anchor view.
 */
package com.demo.aibici.utils.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 消息管理页右上角的更多菜单：筛选消息、删除已读、删除全部
 */
public class MessageOptionsPopup {

    /**
     * 菜单项的点击回调
     */
    public interface OptionClickListener {
        void onFilterClick();

        void onDeleteReadClick();

        void onDeleteAllClick();
    }

    /**
     * Assigned at the end of the constructor. The click handlers read it only when an entry is
     * tapped, which happens after construction, so it is set by then.
     */
    private final PopupWindow popupWindow;
    /**
     * May stay null. The handlers check for this, so a tap then only closes the menu.
     */
    private OptionClickListener listener;

    public MessageOptionsPopup(Activity activity, View rootView) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        addOption(layout, "筛选消息", density, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onFilterClick();
                }
            }
        });
        addOption(layout, "删除已读", density, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onDeleteReadClick();
                }
            }
        });
        addOption(layout, "删除全部", density, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onDeleteAllClick();
                }
            }
        });
        // The window wraps its content, and the last argument makes it focusable.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null transparent background, together with outside touches, lets a tap outside the
        // menu close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    private static void addOption(LinearLayout layout, String text, float density, View.OnClickListener l) {
        TextView option = new TextView(layout.getContext());
        option.setText(text);
        option.setTextColor(Color.parseColor("#333333"));
        // Without a unit argument, setTextSize takes scaled pixels.
        option.setTextSize(15);
        option.setGravity(Gravity.CENTER);
        // Padding of 16 by 10 density-independent pixels becomes, for example, 32 by 20 pixels at
        // density 2.
        int h = (int) (16 * density);
        int v = (int) (10 * density);
        option.setPadding(h, v, h, v);
        option.setOnClickListener(l);
        layout.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnOptionClickListener(OptionClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示在anchor下方
     */
    public void show(View anchor) {
        // A call while the menu is already showing does nothing.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }
}
