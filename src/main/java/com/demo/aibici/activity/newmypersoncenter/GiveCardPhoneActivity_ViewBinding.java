/*
 * Binds GiveCardPhoneActivity's annotated fields to views under a given root and routes clicks on
 * the submit, record and contact views to its onViewClicked. Each clickable view is kept so unbind
 * can remove its listener. unbind clears the activity's fields and can run only once.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class GiveCardPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private GiveCardPhoneActivity activity;
    private View aView;
    private View aView1;
    private View aView2;

    @UiThread
    public GiveCardPhoneActivity_ViewBinding(GiveCardPhoneActivity target) {
        // With only the activity given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiveCardPhoneActivity_ViewBinding(final GiveCardPhoneActivity activity, View source) {
        this.activity = activity;

        // The Utils lookups throw if an id is missing or has the wrong type, and the message names
        // the field or method involved.
        activity.cardNumberEdit = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumberEdit'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        activity.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        aView = view;
        // DebouncingOnClickListener drops a click that comes before the previous one has finished
        // being handled, which cuts down duplicate submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.give_record_btn, "field 'giveRecordBtn' and method 'onViewClicked'");
        activity.giveRecordBtn = Utils.castView(view1, R.id.give_record_btn, "field 'giveRecordBtn'", TextView.class);
        aView1 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.contact_img, "field 'contactBtn' and method 'onViewClicked'");
        activity.contactBtn = Utils.castView(view2, R.id.contact_img, "field 'contactBtn'", ImageView.class);
        aView2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        GiveCardPhoneActivity activity = this.activity;
        // A second unbind call throws instead of quietly doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;

            activity.cardNumberEdit = null;
            activity.submitBtn = null;
            activity.giveRecordBtn = null;
            activity.contactBtn = null;
            // Listeners are removed so the views no longer reach the activity through their click
            // handlers.
            aView.setOnClickListener(null);
            aView = null;
            aView1.setOnClickListener(null);
            aView1 = null;
            aView2.setOnClickListener(null);
            aView2 = null;

        }
    }
}
