/*
 * Shows a payment-password popup whose digits come from an on-screen KeyboardView writing into a
 * CodeView, and hands the finished password to the subclass through onPasswordInput. The
 * constructor keeps the Activity, inflates the layout and builds the window. show rebuilds the
 * window if a dismissal set it to null, links the keyboard to the code view, displays the window
 * centred and attaches the listeners. setLoading swaps the keyboard for a progress panel and back,
 * and a forgot-password link opens SetPayPasswordActivity.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.newwallet.SetPayPasswordActivity;
import com.demo.aibici.myview.mypaypwdview.CodeView;
import com.demo.aibici.myview.mypaypwdview.KeyboardView;

public abstract class MyPopInputPayPwd extends OverlayPopup {

    @BindView(R.id.pop_input_pay_pwd_iv_close)
    ImageView mIvClose;
    @BindView(R.id.pop_input_pay_pwd_tv_title)
    TextView mTvTitle;
    @BindView(R.id.pop_input_pay_pwd_tv_pwd_error_hint)
    TextView mTvPwdCheckError;
    @BindView(R.id.pop_input_pay_pwd_cv_pwdet)
    CodeView mCodeView;
    @BindView(R.id.pop_input_pay_pwd_tv_find_pwd)
    TextView mTvFindPayPwd;
    @BindView(R.id.pop_input_pay_pwd_keyboardview)
    KeyboardView mKeyboardView;
    @BindView(R.id.pop_input_pay_pwd_rl_progressbar)
    RelativeLayout mRlProgressBar;

    /**
     * Used to rebuild the window in show and to start the password-reset screen.
     */
    private Activity activity;
    private int defaultValue = 9999;

    public MyPopInputPayPwd(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
        this.activity = activity;
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_input_pay_pwd, null);
        ButterKnife.bind(this, contentView);

        // The window is full width but only as tall as its content; the last argument makes it
        // focusable.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    public void show() {
        // Dismissal sets popupWindow to null, so the layout is inflated and bound afresh here.
        if (popupWindow == null) {
            initView(activity);
        }
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                // The keyboard must be linked to the code view before the user can type, so this
                // runs on every display, including after a rebuild.
                mKeyboardView.setCodeView(mCodeView);
                popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                bindListeners();
            }
        }
    }

    private void bindListeners() {
        mCodeView.setListener(new CodeView.CodeViewListener() {
            @Override
            public void onPasswordChanged(String password) {
            }

            @Override
            public void onPasswordComplete(String password) {
                onPasswordInput(password);
                popupWindow.dismiss();
                setLoading(true);
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onPopupDismissed();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                onPopupDismissed();
            }
        });
        mTvFindPayPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SetPayPasswordActivity.class);
                // The integer extra is passed through unchanged for SetPayPasswordActivity to
                // read.
                intent.putExtra("PASSWORD_TYPE", 2);
                activity.startActivity(intent);
            }
        });
    }

    public abstract void onPasswordInput(String password);

    /**
     * true hides the keyboard and shows the progress panel, and false reverses both visibilities.
     * The method is public so callers can switch the view back.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            mKeyboardView.setVisibility(View.GONE);
            mRlProgressBar.setVisibility(View.VISIBLE);
        } else {
            mKeyboardView.setVisibility(View.VISIBLE);
            mRlProgressBar.setVisibility(View.GONE);
        }
    }
}
