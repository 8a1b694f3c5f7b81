/*
 * Shows one wheel over a caller-supplied list of strings, under a title, and returns the chosen
 * string to a subclass. show stores the title and adapter and builds the views. setContent then
 * creates and shows the PopupWindow, and only after that does setListener attach the button and
 * dismiss listeners, which need that window. The confirm handler reads the selection from the
 * wheel at click time, so no selection state is cached between changes.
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
import com.demo.aibici.wheel.wheelextend.ListWheelAdapter;
import com.demo.aibici.wheel.wheelextend.WheelView;

/**
 * 描述：服务时间选择弹窗
 */
public abstract class ServerPeriodPopup extends OverlayPopup {

    private String title;
    private ListWheelAdapter<String> items;
    private TextView titleText;
    private WheelView wheel;
    private Button cancle, ok;

    public ServerPeriodPopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    public ServerPeriodPopup show(String title, ListWheelAdapter<String> items) {
        this.title = title;
        this.items = items;
        initViews();
        setContent();
        setListener();
        showPopuWindow(true);
        return this;
    }

    private void initViews() {
        // 设置view的布局
        LayoutInflater inflater = LayoutInflater.from(context);
        popContentView = inflater.inflate(R.layout.pop_server_info, null);
        // 初始化控件
        titleText = (TextView) popContentView
                .findViewById(R.id.pop_server_period_tv_title);
        wheel = (WheelView) popContentView
                .findViewById(R.id.pop_server_period_wv_sel);
        cancle = (Button) popContentView.findViewById(R.id.pop_server_period_btn_cancle);
        ok = (Button) popContentView.findViewById(R.id.pop_server_period_btn_ok);
    }

    private void setContent() {
        // The adapter instance passed to show is used both to display the wheel and to look up the
        // chosen string on confirm.
        wheel.setCyclic(false);
        titleText.setText(title);
        // 适配器
        wheel.setAdapter(items);
        popupWindow = new PopupWindow(popContentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void setListener() {
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Looks up the string at the wheel's current index in the same adapter, e.g. index
                // 2 gives the third entry, and reports it before dismissing.
                onConfirm(items.getItem(wheel.getCurrentItem()));
                popupWindow.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel dismisses before calling onCancel, the reverse of the confirm handler's
                // order.
                popupWindow.dismiss();
                onCancel();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                popupWindow = null;
                onDismissed();
            }
        });
    }

    public abstract void onConfirm(String period);

    public abstract void onCancel();

}
