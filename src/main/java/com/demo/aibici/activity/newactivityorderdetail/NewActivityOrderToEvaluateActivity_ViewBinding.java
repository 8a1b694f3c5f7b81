/*
 * Connects the evaluate activity's @BindView fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches the given source view. Each lookup uses Utils.findRequiredViewAsType,
 * which throws when a view is missing or has the wrong type. The quoted field name then appears in
 * the error message.
 */
package com.demo.aibici.activity.newactivityorderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewActivityOrderToEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private NewActivityOrderToEvaluateActivity target;

  @UiThread
  public NewActivityOrderToEvaluateActivity_ViewBinding(NewActivityOrderToEvaluateActivity target) {
    // The decor view contains the content view, so the activity's layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewActivityOrderToEvaluateActivity_ViewBinding(NewActivityOrderToEvaluateActivity target,
      View source) {
    // Kept so unbind can reach the same activity later.
    this.target = target;

    // The ten include_title_item views come from the shared title bar layout that the activity
    // includes.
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
    // evaluateTxtId is the field that onRightClick later reads the evaluation text from.
    target.evaluateTxtId = Utils.findRequiredViewAsType(source, R.id.evaluate_txt_id, "field 'evaluateTxtId'", EditText.class);
    target.toEvealuateImg = Utils.findRequiredViewAsType(source, R.id.to_evealuate_img, "field 'toEvealuateImg'", ImageView.class);
    target.evealuteTitle = Utils.findRequiredViewAsType(source, R.id.evealute_title, "field 'evealuteTitle'", TextView.class);
    target.evealuateListRecy = Utils.findRequiredViewAsType(source, R.id.evealuate_list_recy, "field 'evealuateListRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewActivityOrderToEvaluateActivity target = this.target;
    // Calling unbind twice throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is released before the fields are cleared, so this binding no longer holds
    // the activity.
    this.target = null;

    // After this, every bound field reads null, so the activity must not touch these views once
    // unbound.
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
    target.evaluateTxtId = null;
    target.toEvealuateImg = null;
    target.evealuteTitle = null;
    target.evealuateListRecy = null;
  }
}
