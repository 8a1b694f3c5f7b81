/*
 * Shows a centered popup with a single delete entry and reports the tap to a subclass through
 * onDeleteClick. show inflates the views, then creates and displays the window, and only then
 * wires the listeners, because bindListeners uses the window that showPopup creates. Dismissal
 * clears the shared popupWindow field and calls the inherited onDismissed hook.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;

/***
 * @描述 删除
 */
public abstract class DeleteItemPopup extends OverlayPopup {
    private TextView deleteItemView;

    public DeleteItemPopup(Context context, Activity activity, View targetView) {
        super(context, activity, targetView);
    }
    public DeleteItemPopup show() {
        initViews();
        showPopup();
        bindListeners();
        setFocusable(true);
        return this;
    }
    private void bindListeners() {
        deleteItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onDeleteClick();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                onDismissed();
            }
        });
    }


    private void showPopup() {
        // The last argument makes the window focusable. A window that was just created is never
        // showing, so the check below always passes.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
            // An empty background drawable is set so that outside touches and the back key can
            // dismiss the window on older platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
    }

    private void initViews() {
        popupView=View.inflate(context, R.layout.pop_delete_item, null);
        deleteItemView = popupView.findViewById(R.id.pop_layout_tv_delete_item);
    }
    public abstract void onDeleteClick();
}
