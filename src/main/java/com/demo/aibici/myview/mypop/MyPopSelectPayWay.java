/*
 * Shows a small centred popup with two payment choices and returns the label text of the tapped
 * choice through onPayWaySelected. show runs inflation, window creation and display, listener
 * binding and setShowing in that order, building a new layout and PopupWindow each time. Either
 * choice closes the window before reporting. On dismissal, onPopupDismissed is called before
 * popupWindow is set to null.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;

public abstract class MyPopSelectPayWay extends OverlayPopup {

    @BindView(R.id.pop_select_tv_balance_pay)
    public TextView mTvBalancePay;
    @BindView(R.id.pop_select_tv_transfer_pay)
    public TextView mTvTransferPay;

    private View contentView;

    public MyPopSelectPayWay(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    public MyPopSelectPayWay show() {
        initView();
        showPopup();
        bindListeners();
        setShowing(true);
        return this;
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_pay_way, null);
        ButterKnife.bind(this, contentView);
    }

    private void showPopup() {
        // WRAP_CONTENT in both directions sizes the window to its layout, and the final true makes
        // it focusable.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.MyPopupFromzeroToOne);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    private void bindListeners() {
        mTvBalancePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // The displayed label itself is the value passed on, so changing the label in the
                // layout changes what subclasses receive.
                onPayWaySelected(mTvBalancePay.getText().toString());
            }
        });
        mTvTransferPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onPayWaySelected(mTvTransferPay.getText().toString());
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The callback runs before popupWindow is set to null, so onPopupDismissed can
                // still see the window.
                onPopupDismissed();
                popupWindow = null;
            }
        });
    }

    public abstract void onPayWaySelected(String payway);
}
