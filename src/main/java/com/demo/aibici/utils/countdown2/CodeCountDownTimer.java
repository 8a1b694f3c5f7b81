/*
 * Runs a countdown on a verification-code button: on each tick the button is disabled and shows
 * the seconds left, and when the timer ends it is re-enabled with a retry label and a clickable
 * background. Timing comes from CountDownTimer, so the caller starts it with the inherited start()
 * method.
 */
package com.demo.aibici.utils.countdown2;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.demo.aibici.R;

public class CodeCountDownTimer extends CountDownTimer{


    private TextView codeButton;

    private long millisInFuture;
    private long countDownInterval;
    private Activity activity;
    public CodeCountDownTimer(Activity activity, TextView codeButton, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
        this.countDownInterval=countDownInterval;
        this.codeButton = codeButton;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
            // The background and colour are set again on every tick, not just the first one.
            codeButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.get_code_pressed_selector));
        codeButton.setClickable(false);
        codeButton.setEnabled(false);
        codeButton.setTextColor(ContextCompat.getColor(activity,R.color.a));
        // Integer division floors the value, so 59999 ms left shows 59, and the last tick can show
        // 0.
        codeButton.setText(millisUntilFinished / 1000 + "秒后重新发送");
    }

    @Override
    public void onFinish() {
        codeButton.setText("重新获取");
        codeButton.setClickable(true);
        codeButton.setEnabled(true);
        codeButton.setTextColor(ContextCompat.getColor(activity,R.color.a));
        codeButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.click_true_get_code_selector));
    }
}
