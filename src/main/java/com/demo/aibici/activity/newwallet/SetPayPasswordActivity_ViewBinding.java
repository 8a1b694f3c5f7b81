/*
 * Binds the fields of SetPayPasswordActivity to views looked up by id under a root view. Clicks on
 * the back, send-code and submit views are routed to onViewClicked through debouncing listeners.
 * The one-argument constructor uses the window's decor view as the root. unbind clears the fields
 * and listeners and may run only once; a second call throws IllegalStateException.
 */
package com.demo.aibici.activity.newwallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; afterwards it is null, which marks the binding as cleared.
     */
    private SetPayPasswordActivity target;

    /**
     * Views that received click listeners are kept so that unbind can remove those listeners.
     */
    private View finishBtnView;
    private View submitBtnView;
    private View sendCodeBtnView;

    @UiThread
    public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is not in the layout; the description string names the
        // field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.finish_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.finish_btn, "field 'backBtn'", RelativeLayout.class);
        finishBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in a single step.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTxt'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_number_txt, "field 'phoneTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_register_new_tv_send_sms_code, "field 'sendCodeBtn' and method 'onViewClicked'");
        target.sendCodeBtn = Utils.castView(view, R.id.activity_register_new_tv_send_sms_code, "field 'sendCodeBtn'", TextView.class);
        sendCodeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.verifyEdit = Utils.findRequiredViewAsType(source, R.id.verify_edit, "field 'verifyEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SetPayPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field references are cleared so the activity no longer holds its views once unbound.
        target.backBtn = null;
        target.titleTxt = null;
        target.phoneTv = null;
        target.sendCodeBtn = null;
        target.verifyEdit = null;
        target.submitBtn = null;

        // Removing the listeners drops the anonymous listener objects, which each hold the
        // activity.
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
        sendCodeBtnView.setOnClickListener(null);
        sendCodeBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
