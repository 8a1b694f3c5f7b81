/*
 * Shows a list of strings in a popup that rises from the bottom of the screen and reports the
 * tapped row to onItemSelected. Each show call builds a fresh layout and PopupWindow, fills in the
 * title and cancel button, binds the list through an ArrayAdapter, wires the row, cancel and
 * dismiss listeners, shows the window at the bottom, and then calls the inherited show(true). A
 * row tap or the cancel button dismisses the window; only a row tap reaches the subclass.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;

import java.util.List;

/**
 * Explanation: 从底部弹出的文字列表选择框（如选择性别）
 */
public abstract class ListPickerPopup extends OverlayPopup {

    private TextView titleView = null;
    private ListView listView = null;
    private Button cancelButton = null;

    public ListPickerPopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    /**
     * Explanation: 标题为空时隐藏；取消文字为空时隐藏取消按键；点击某一项回调onItemSelected
     */
    public ListPickerPopup show(String title, final List<String> items, String cancel) {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_layout_select, null);
        titleView = (TextView) contentView.findViewById(R.id.pop_layout_select_title);
        listView = (ListView) contentView.findViewById(R.id.pop_layout_select_list);
        cancelButton = (Button) contentView.findViewById(R.id.pop_layout_select_cancle);
        // The window is screen-wide, its height follows the list, and it is focusable so the list
        // receives touches.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(cancel)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancel);
        }
        // simple_list_item_1 shows each string as a single text row; items is final so the click
        // listener below can read it.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window is dismissed before the callback runs, and position indexes items
                // directly: tapping the second row of ["A", "B"] reports (1, "B").
                popupWindow.dismiss();
                onItemSelected(position, items.get(position));
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // There is no separate cancel callback, so a cancel reaches the subclass only as
                // this dismissal through onDismissed.
                popupWindow = null;
                onDismissed();
            }
        });
        popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is anchored to the bottom edge with no offset, which fits the rise-from-below
        // animation style set just before.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        show(true);
        return this;
    }

    protected abstract void onItemSelected(int position, String value);
}
