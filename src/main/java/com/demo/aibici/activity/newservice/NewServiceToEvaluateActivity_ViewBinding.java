/*
 * Wires the evaluate activity's view fields to their layout views and clears them again. The
 * constructor looks up each id under a source view, checks its type and assigns it to the
 * activity's field. unbind nulls every one of those fields. The binding holds the activity in
 * target until unbind, and unbind can succeed only once.
 */
package com.demo.aibici.activity.newservice;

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

public class NewServiceToEvaluateActivity_ViewBinding implements Unbinder {
  private NewServiceToEvaluateActivity target;

  @UiThread
  public NewServiceToEvaluateActivity_ViewBinding(NewServiceToEvaluateActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewServiceToEvaluateActivity_ViewBinding(NewServiceToEvaluateActivity target,
      View source) {
    // Kept so unbind can reach the same activity later; null means already unbound.
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that failure.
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
    // evaluateTxtId must be an EditText and evealuateListRecy a RecyclerView in the layout, or
    // binding fails here.
    target.evaluateTxtId = Utils.findRequiredViewAsType(source, R.id.evaluate_txt_id, "field 'evaluateTxtId'", EditText.class);
    target.toEvealuateImg = Utils.findRequiredViewAsType(source, R.id.to_evealuate_img, "field 'toEvealuateImg'", ImageView.class);
    target.evealuteTitle = Utils.findRequiredViewAsType(source, R.id.evealute_title, "field 'evealuteTitle'", TextView.class);
    target.evealuateListRecy = Utils.findRequiredViewAsType(source, R.id.evealuate_list_recy, "field 'evealuateListRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewServiceToEvaluateActivity target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails fast instead of repeating the
    // work.
    this.target = null;

    // Nulling each field releases the views so the activity stops holding the old view tree.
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
