/*
 * Binds the activity's views for ButterKnife. The constructor looks up each bound id under the
 * source view and assigns it to the matching field, and fails with a message naming the field if a
 * view is missing or has the wrong type. It also routes clicks on the submit button to submit().
 * unbind undoes this by nulling every field and removing the click listener, and it can run only
 * once per instance.
 */
package com.demo.aibici.activity.newfeedbackabount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewOrderServiceFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null to detect a second call.
   */
  private NewOrderServiceFeedbackActivity target;

  /**
   * Kept because submit_btn is both a field and a click target, so unbind can detach the listener
   * from it.
   */
  private View submitView;

  @UiThread
  public NewOrderServiceFeedbackActivity_ViewBinding(NewOrderServiceFeedbackActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderServiceFeedbackActivity_ViewBinding(final NewOrderServiceFeedbackActivity target,
      View source) {
    this.target = target;

    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    target.topTitleLay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'topTitleLay'", FrameLayout.class);
    target.tabflowSelectTag = Utils.findRequiredViewAsType(source, R.id.tabflow_select_tag, "field 'tabflowSelectTag'", TagFlowLayout.class);
    target.reasonTxtId = Utils.findRequiredViewAsType(source, R.id.reason_txt_id, "field 'reasonTxtId'", EditText.class);
    // Found as a plain View first so the one lookup serves both the click binding and the typed
    // submitBtn field below.
    View view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one submit() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.wordAccount = Utils.findRequiredViewAsType(source, R.id.word_current_txt, "field 'wordAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderServiceFeedbackActivity target = this.target;
    // A second unbind fails loudly instead of nulling fields on an activity that is no longer
    // held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the state counts as unbound even before the field resets finish.
    this.target = null;

    target.includeTitleItemBtnLeft = null;
    target.includeTitleItemTvLeft = null;
    target.includeTitleItemRlLeft = null;
    target.includeTitleItemIvOther = null;
    target.includeTitleItemBtnRight = null;
    target.includeTitleItemTvRight = null;
    target.includeTitleItemRlRight = null;
    target.includeTitleItemTvName = null;
    target.includeTitleItemIvCenter = null;
    target.includeTitleItemRlLayout = null;
    target.topTitleLay = null;
    target.tabflowSelectTag = null;
    target.reasonTxtId = null;
    target.submitBtn = null;
    target.wordAccount = null;

    // Removing the listener stops the button from keeping a reference back to the activity after
    // unbind.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
