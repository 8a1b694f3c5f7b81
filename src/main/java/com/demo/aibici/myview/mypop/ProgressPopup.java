/*
 * Shows a centered, focusable message window with an optional title and body and no buttons, so
 * the caller closes it with dismiss. show inflates the layout and creates the window, binds the
 * texts and displays the window. It then attaches a dismiss listener that nulls popupWindow and
 * calls the inherited onDismissed hook.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.datetime.StringUtils;

/***
 * @描述 单个提示框
 */
public abstract class ProgressPopup extends OverlayPopup {
    private TextView titleView=null;
    private TextView contentView=null;
    public ProgressPopup(Context context, Activity activity, View target){
        super(context,activity,target);
    }
    /**
     * Each call inflates a new layout and creates a new window, so view settings from an earlier
     * show do not carry over.
     */
    public ProgressPopup show(String title, String content){
        initViews();
        bindContent(title,content);
        bindListeners();
        setFocusable(true);
        return this;
    }

    /***
     *初始化控件
     */
    private void initViews(){
        inflater=LayoutInflater.from(context);
        popupView=inflater.inflate(R.layout.pop_show_progressbar,null);
        titleView=(TextView) popupView.findViewById(R.id.pop_show_tv_title);
        contentView=(TextView) popupView.findViewById(R.id.pop_show_tv_content);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
    }
    /***
     *绑定数据
     * @param title 标题
     * @param content 内容
     */
    private void bindContent(String title, String content){
        // Whatever StringUtils.isEmpty reports as empty hides that view instead of setting its
        // text. For example, an empty content leaves only the title visible.
        if (!StringUtils.isEmpty(title))
            titleView.setText(title);
        else
            titleView.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(content))
            contentView.setText(content);
        else
            contentView.setVisibility(View.GONE);
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
            //设置透明
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Gravity.CENTER with zero offsets puts the window in the middle of the anchor view's
            // window.
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
    }
    /***
     * 绑定监听
     */
    private void bindListeners(){
        // The listener is attached after the window is already showing, and it still fires on any
        // later dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow=null;
                ProgressPopup.this.onDismissed();
            }
        });
    }
    /**
     * Does nothing once the window is gone, since popupWindow is set to null on dismissal.
     */
    public void dismiss(){
        if (popupWindow != null)
            popupWindow.dismiss();
    }
}
