/*
 * Connects the fields of SetPayPasswordTwoActivity to the views with matching ids under a root
 * view, which defaults to the window's decor view. Clicks on the back and submit views go to
 * onViewClicked through debouncing listeners. unbind nulls the fields, removes those listeners and
 * throws IllegalStateException if called a second time.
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

public class SetPayPasswordTwoActivity_ViewBinding implements Unbinder {
    private SetPayPasswordTwoActivity target;

    /**
     * Only the clickable views are kept, so that unbind can remove their listeners.
     */
    private View finishBtnView;
    private View submitBtnView;

    @UiThread
    public SetPayPasswordTwoActivity_ViewBinding(SetPayPasswordTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPayPasswordTwoActivity_ViewBinding(final SetPayPasswordTwoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.finish_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.finish_btn, "field 'backBtn'", RelativeLayout.class);
        finishBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTxt'", TextView.class);
        // Both password fields are required; a layout missing either id fails here, before the
        // activity can use them.
        target.passwordOne = Utils.findRequiredViewAsType(source, R.id.password_one_edit, "field 'passwordOne'", EditText.class);
        target.passwordTwo = Utils.findRequiredViewAsType(source, R.id.password_two_edit, "field 'passwordTwo'", EditText.class);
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
        SetPayPasswordTwoActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.titleTxt = null;
        target.passwordOne = null;
        target.passwordTwo = null;
        target.submitBtn = null;

        // Removing the listeners drops the anonymous listener objects that hold the activity.
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
