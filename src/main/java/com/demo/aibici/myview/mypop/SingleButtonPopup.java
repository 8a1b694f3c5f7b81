/*
 * Shows a centered window with an optional title, optional content and one button whose label the
 * caller supplies. Tapping the button dismisses the window and then calls onConfirm. show calls
 * initViews to create the views and window, then bindContent fills the texts and displays the
 * window. Last, bindListeners wires the button and a dismiss listener that nulls popupWindow and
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
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;

/***
 * @描述 只有确认按钮的弹出框
 */
public abstract class SingleButtonPopup extends OverlayPopup {
    private TextView titleView=null;
    private TextView contentView=null;
    private Button confirmButton=null;
    public SingleButtonPopup(Context context, Activity activity, View target){
        super(context,activity,target);
    }
    public SingleButtonPopup show(String title,String content,String names){
        initViews();
        bindContent(title,content,names);
        bindListeners();
        setFocusable(true);
        return this;
    }

    /***
     *初始化控件
     */
    private void initViews(){
        inflater=LayoutInflater.from(context);
        popupView=inflater.inflate(R.layout.single_btn_pop_view,null);
        titleView=(TextView) popupView.findViewById(R.id.pop_show_tv_title);
        contentView=(TextView) popupView.findViewById(R.id.pop_show_tv_content);
        confirmButton=(Button) popupView.findViewById(R.id.pop_show_btn_cancle);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
    }
    /***
     *绑定数据
     * @param title 标题
     * @param content 内容
     * @param names 按钮文字
     */
    private void bindContent(String title,String content,String names){
        // Only an exact empty string hides the title or content. A null argument throws
        // NullPointerException from equals, so callers must pass "" rather than null.
        if (title.equals(""))
            titleView.setVisibility(View.GONE);
        else
            titleView.setText(title);
        if (content.equals(""))
            contentView.setVisibility(View.GONE);
        else
            contentView.setText(content);
        // The label is set unconditionally, so an empty names argument leaves the button blank.
        confirmButton.setText(names);
        // No animation style is set here, so this window uses the default animation, unlike the
        // bottom sheets.
        if (!popupWindow.isShowing()) {
            //设置透明
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
    }
    /***
     * 绑定监听
     */
    private void bindListeners(){
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs before onConfirm, so the window is already closing when the
                // subclass callback executes.
                popupWindow.dismiss();
                onConfirm();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow=null;
                SingleButtonPopup.this.onDismissed();
            }
        });
    }
    public abstract void onConfirm();
}
