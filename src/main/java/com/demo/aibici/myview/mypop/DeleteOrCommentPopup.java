/*
 * Presents a bottom-anchored option sheet with up to two text choices and a cancel button, and
 * forwards the two choices to onTopClick and onBottomClick. show calls initViews to inflate the
 * layout and create the window. It then calls bindContent, which fills or hides the entries and
 * displays the window, and finally bindListeners wires the clicks. This order matters because both
 * later steps use the window that initViews creates. Dismissal nulls the private optionWindow and
 * calls the inherited onDismissed hook.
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

/***
 * @描述 删除或评论弹框
 */
public abstract class DeleteOrCommentPopup extends OverlayPopup {
    /**
     * This is kept apart from the inherited popupWindow and only this class's methods use it. It
     * is non-null from initViews until the dismiss listener clears it.
     */
    private PopupWindow optionWindow;
    private TextView topText;
    private TextView bottomText;
    private Button cancelButton;
    private View contentView;

    public DeleteOrCommentPopup(Context context, Activity activity, View targetView) {
        super(context, activity, targetView);
    }
    /**
     * A null or empty string hides that entry. For example, show("Delete", null) leaves only the
     * top entry and cancel visible.
     */
    public DeleteOrCommentPopup show(String topText, String bottomText) {
        initViews();
        bindContent(topText, bottomText);
        bindListeners();
        setFocusable(true);
        return this;
    }
    private void bindListeners() {
        topText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the sheet is still open while onTopClick
                // executes. The bottom entry follows the same order.
                onTopClick();
                optionWindow.dismiss();
            }
        });
        bottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomClick();
                optionWindow.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionWindow.dismiss();
            }
        });
        optionWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                optionWindow = null;
                onDismissed();
            }
        });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one hides the entry instead of showing
     * blank text.
     */
    private void bindContent(String topText, String bottomText) {
        if (!TextUtils.isEmpty(topText)) {
            this.topText.setVisibility(View.VISIBLE);
            this.topText.setText(topText);
        }else {
            this.topText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bottomText)) {
            this.bottomText.setVisibility(View.VISIBLE);
            this.bottomText.setText(bottomText);
        }else {
            this.bottomText.setVisibility(View.GONE);
        }
        // The window from initViews is not yet showing, so this branch always runs on a normal
        // show call.
        if (!optionWindow.isShowing()) {
            optionWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
            optionWindow.setBackgroundDrawable(new BitmapDrawable());
            optionWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void initViews() {
        contentView=LayoutInflater.from(context).inflate(R.layout.pop_layout_delete_or_comment, null);
        topText = contentView.findViewById(R.id.pop_layout_select_tv_btn_tow);
        bottomText = contentView.findViewById(R.id.pop_layout_select_tv_btn_one);
        cancelButton = contentView.findViewById(R.id.pop_layout_select_cancle);
        optionWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public abstract void onTopClick();
    public abstract void onBottomClick();
}
