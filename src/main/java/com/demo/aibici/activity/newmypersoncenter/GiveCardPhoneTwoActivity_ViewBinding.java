/*
 * Binds the activity's four annotated view fields from a root view and routes clicks on the submit
 * button, contact icon and record button to its single onViewClicked handler. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the fields and listeners
 * and may run only once.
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

public class GiveCardPhoneTwoActivity_ViewBinding implements Unbinder {
  private GiveCardPhoneTwoActivity target;

  private View submitBtnView;
  private View contactImgView;
  private View giveRecordBtnView;

  @UiThread
  public GiveCardPhoneTwoActivity_ViewBinding(GiveCardPhoneTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveCardPhoneTwoActivity_ViewBinding(final GiveCardPhoneTwoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the required-view lookup throws with a message naming
    // the field. A layout change that drops any of these ids therefore fails at bind time.
    target.cardNumberEdit = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumberEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    // The debouncing listener drops further clicks until the main thread has run its reset, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_img, "field 'contactBtn' and method 'onViewClicked'");
    target.contactBtn = Utils.castView(view, R.id.contact_img, "field 'contactBtn'", ImageView.class);
    contactImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.give_record_btn, "field 'giveRecordBtn' and method 'onViewClicked'");
    target.giveRecordBtn = Utils.castView(view, R.id.give_record_btn, "field 'giveRecordBtn'", TextView.class);
    giveRecordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveCardPhoneTwoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNumberEdit = null;
    target.submitBtn = null;
    target.contactBtn = null;
    target.giveRecordBtn = null;

    // The clicked views are held separately so their listeners, which capture the target, can
    // still be removed after the target's fields are nulled.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    contactImgView.setOnClickListener(null);
    contactImgView = null;
    giveRecordBtnView.setOnClickListener(null);
    giveRecordBtnView = null;
  }
}
