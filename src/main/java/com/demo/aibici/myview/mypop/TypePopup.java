/*
 * Shows an array of type names in a bottom popup that reuses the list-selection layout with its
 * title hidden, and passes the tapped index and name to onItemSelected. Each show call builds a
 * new layout and PopupWindow, binds the array through an ArrayAdapter, wires the row, cancel and
 * dismiss handling, shows the window at the bottom, and then calls the inherited show(true). The
 * cancel button keeps the text the layout gives it.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.demo.aibici.R;

/**
 * Explanation: 服务类型选择弹出框，从底部弹出，点击类型回调onItemSelected
 */
public abstract class TypePopup extends OverlayPopup {

    private ListView listView = null;
    private Button cancelButton = null;

    public TypePopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    public TypePopup show(final String[] typeNames) {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_layout_select, null);
        // The title view is looked up only so it can be hidden; no reference to it is kept.
        contentView.findViewById(R.id.pop_layout_select_title).setVisibility(View.GONE);
        listView = (ListView) contentView.findViewById(R.id.pop_layout_select_list);
        cancelButton = (Button) contentView.findViewById(R.id.pop_layout_select_cancle);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The array is final so the row listener can read it. Position maps straight into it:
        // tapping row 0 of {"A", "B"} reports (0, "A").
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, typeNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                onItemSelected(position, typeNames[position]);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the window, so the subclass learns of it solely through
                // the dismiss path below.
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field stays null until the next show call builds a new window.
                popupWindow = null;
                onDismissed();
            }
        });
        popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        show(true);
        return this;
    }

    protected abstract void onItemSelected(int position, String text);
}
