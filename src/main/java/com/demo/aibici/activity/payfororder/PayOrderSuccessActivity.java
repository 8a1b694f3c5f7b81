/*
 * Shows a payment-success summary read from SharedPreferenceStore: trade type, current time,
 * payment method and amount, plus a link that offers to call a service number. The title bar's
 * right button broadcasts an action and closes the screen, while the back arrow is hidden.
 * onCreate runs initView first because every other step uses the TextViews and title bar it sets
 * up.
 */
package com.demo.aibici.activity.payfororder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class PayOrderSuccessActivity extends MyBaseActivity {

    private TextView tvCall = null;
    private TextView tvTradeType = null;
    private TextView tvTime = null;
    private TextView tvPayWay = null;
    private TextView tvTotalSum = null;
    /**
     * True while the call popup is on screen, kept in step by the popup's show and dismiss
     * callbacks.
     */
    private boolean popupShowing = false;
    private Map<String, Object> extras = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
        initView();
        initListener();
        loadData();
        initData();
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                // Sends an implicit broadcast with this action string, then closes this screen.
                Intent intent = new Intent();
                intent.setAction("com.aibici.finish.pay");
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onOtherClick() {

            }
        });

        tvCall = (TextView) findViewById(R.id.activity_apply_success_tv_call);
        tvTradeType = (TextView) findViewById(R.id.activity_apply_success_tv_encoded);
        tvTime = (TextView) findViewById(R.id.activity_apply_success_tv_time);
        tvPayWay = (TextView) findViewById(R.id.activity_apply_success_tv_way);
        tvTotalSum = (TextView) findViewById(R.id.activity_apply_success_tv_totalsum);
    }

    @Override
    protected void initData() {
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone("4000000000", tvCall);
            }
        });
    }

    @Override
    protected void initListener() {
        listener.tvTitle.setText(R.string.pay_success);
        listener.ivGoBack.setVisibility(View.INVISIBLE);
        listener.tvGoRight.setVisibility(View.VISIBLE);
        listener.tvGoRight.setText(R.string.str_complete);
    }

    @Override
    protected void loadData() {
        // Only the value 2 sets the text; any other stored value leaves the label as the layout
        // defines it.
        int TradeType = SharedPreferenceStore.getInstance(appContext).getInt("TradeType");

        switch (TradeType) {
            case 2:
                tvTradeType.setText("充值类型");
                break;
        }
        // Shows the time this screen loaded, formatted by formatDate.
        tvTime.setText(formatDate(new Date()));


        // Same pattern as above: only PayType 2 writes a label.
        int payWay = SharedPreferenceStore.getInstance(appContext).getInt("PayType");

        switch (payWay) {
            case 2:
                tvPayWay.setText("微信支付");
                break;
        }
        String money = SharedPreferenceStore.getInstance(appContext).getString("PayMoney");
        // The stored string is shown as it is, with the 元 suffix appended.
        tvTotalSum.setText(money + "元");
    }

    @Override
    protected void refreshUi() {

    }

    /**
     * 打电话
     */
    private void callPhone(final String phone, View parent) {
        // Skips the request while a popup is already showing, so repeated taps open only one.
        if (!popupShowing) {
            ConfirmPopup2 m2 = new ConfirmPopup2(appContext, activity, parent) {

                @Override
                public void onCancel() {

                }

                @Override
                protected void onPopupShow(boolean isPOpShow) {
                    popupShowing = isPOpShow;
                }

                @Override
                protected void onPopupDismiss(boolean isPOpShow) {
                    popupShowing = isPOpShow;
                }

                @SuppressLint("MissingPermission")
                @Override
                public void onConfirm() {
                    // ACTION_CALL dials straight away instead of opening the dialer, which needs
                    // the CALL_PHONE permission; the lint check for it is suppressed above.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                            + phone));
                    startActivity(intent);
                }
            };

            // Shows the popup with an empty first argument, the number, and the cancel and call
            // labels.
            m2.show("", phone, "取消", "呼叫");
        }
    }

    public static String formatDate(Date date) {
        // A new formatter per call means no SimpleDateFormat is shared, since that class is not
        // thread-safe; it uses the default locale and time zone with a 24-hour clock.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }
}
