/*
 * Shows a bottom-anchored popup that offers a prefilled payment amount against an account balance
 * and hands the accepted amount to the subclass through onConfirm. show runs initViews, bindData,
 * bindListeners and then show(true) in that order: initViews creates the views and window,
 * bindData fills and displays them, and the dismiss listener is attached only once the window is
 * already on screen. The amount field cannot be edited, so the value checked on confirm is the one
 * bindData wrote. Dismissal nulls popupWindow and runs the inherited onDismissed cleanup.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.demo.aibici.R;
import com.demo.aibici.utils.keyboard.KeyboardUtils;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.toast.ToastUtil;

/**
 * Explanation: 余额输入
 */
public abstract class BalancePopup extends OverlayPopup {

    private TextView balanceView       = null;
    private EditText balanceEdit       = null;
    private TextView orderIdView	   = null;
    private Button   confirmButton     = null;
    /**
     * Balance from the last bindData call; the confirm listener rejects any amount above it.
     */
    private double   balance           = 0;
    private SpannableString balanceText= null;

    public BalancePopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    /**
     * Explanation: 显示余额弹窗
     * @param balance 账户余额
     * @param default_balance 默认填入的金额，可带货币符号
     * @param orderId 订单号，小于等于0时不显示
     */
    public BalancePopup show(double balance,String default_balance,Long orderId) {
        initViews();
        bindData(balance,default_balance,orderId);
        bindListeners();
        show(true);
        return this;
    }

    private void initViews() {
        inflater       = LayoutInflater.from(context);
        contentView    = inflater.inflate(R.layout.pop_payfor_balance, null);
        balanceView    = (TextView) contentView.findViewById(R.id.pop_payfor_tv_balance);
        balanceEdit    = (EditText) contentView.findViewById(R.id.pop_payfor_edit_balance);
        // Input is turned off, so the amount comes only from bindData and the user cannot edit it.
        balanceEdit.setEnabled(false);
        balanceEdit.setFocusable(false);
        balanceEdit.setFocusableInTouchMode(false);
        orderIdView    = (TextView) contentView.findViewById(R.id.pop_payfor_tv_orderid);
        confirmButton  = (Button) contentView.findViewById(R.id.pop_payfor_btn_suremoney);
        popupWindow    = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void bindData(double balance,String default_balance,Long orderId) {
        this.balance = balance;
        if (!TextUtils.isEmpty(default_balance)) {
            // The currency symbol from StringUtils is stripped before parsing, so "<symbol>50" and
            // "50" both give 50.0; other non-numeric text makes parseDouble throw
            // NumberFormatException.
            double defaultBalance = Double.parseDouble(default_balance.contains(StringUtils.getCurrencySymbol()) ? default_balance.replace(StringUtils.getCurrencySymbol(),"") : default_balance);
            // 余额足够时填入默认金额，否则填入全部余额
            if (DecimalMath.compare(this.balance,defaultBalance) >= 0) {
                // Example: balance 80 and default 50 fill in 50 scaled to two places by
                // DecimalMath, with the cursor placed after the last character.
                balanceEdit.setText("" + DecimalMath.setScale(defaultBalance,2));
                balanceEdit.setSelection(String.valueOf(DecimalMath.setScale(defaultBalance,2)).length());
            } else {
                // When the balance is below the default, the whole balance is filled only if
                // DecimalMath.compare against 0.0 returns 1; otherwise the field stays empty and
                // confirm does nothing.
                if (DecimalMath.compare(this.balance,0.0) == 1) {
                    balanceEdit.setText("" + this.balance);
                    balanceEdit.setSelection(String.valueOf(this.balance).length());
                }
            }
        }
        String str = "账户余额 ： "+ StringUtils.getCurrencySymbol() + DecimalMath.setScale(balance,2);
        // index points at the full-width colon, so index + 1 is the space after it and both spans
        // cover " <symbol><amount>" to the end of the string.
        int index = str.lastIndexOf("： ");
        balanceText = new SpannableString(str);
        balanceText.setSpan(new ForegroundColorSpan(ColorPalette.GOLD), index + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes 24 a size in dip rather than pixels.
        balanceText.setSpan(new AbsoluteSizeSpan(24, true), index + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceView.setText(balanceText);
        // Unboxing orderId means the caller must pass a non-null Long; zero or negative hides the
        // order row.
        if (orderId <= 0L){
            orderIdView.setVisibility(View.GONE);
        }else {
            orderIdView.setVisibility(View.VISIBLE);
            orderIdView.setText("订单号 ： " + orderId);
        }
        KeyboardUtils.hideKeyboard(activity);
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop); // 动画
            popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 点击空白处时可关闭弹窗

            // 显示位置
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0,0);
        }
    }

    private void bindListeners() {

        // 确认
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = balanceEdit.getText().toString();
                if (!StringUtils.isEmpty(text)) {
                    // Only a leading dot is rejected, e.g. ".5"; other text goes on to
                    // Double.valueOf.
                    if (text.indexOf(".") == 0) {
                        ToastUtil.show("请输入正确的金额!");
                    }else {
                        double value = Double.valueOf(balanceEdit.getText().toString());
                        // Equal amounts pass: with balance 80, a value of 80 confirms and 80.01
                        // shows the insufficient-balance toast.
                        if (value > balance) {
                            ToastUtil.show("余额不足！");
                        } else {
                            // onConfirm runs while popupWindow is still set; the dismiss that
                            // follows triggers the listener below, which nulls it.
                            onConfirm(value);
                            popupWindow.dismiss();
                            KeyboardUtils.hideKeyboard(activity);
                        }
                    }
                }
            }
        });

        // popupWindow.setOnDismissListener()。该方法用于监听PopWindow的消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Nulled so the base dismiss() finds no window; onDismissed then clears the mask
                // colour and fires the dismiss hooks with false.
                popupWindow = null;
                onDismissed();
                KeyboardUtils.hideKeyboard(activity);
            }
        });
    }

    abstract protected void onConfirm(double value);
}
