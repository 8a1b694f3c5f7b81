/*
 * Connects the activity's @BindView fields to their views. The constructor finds each view by its
 * id under a root view and stores it in the matching field of the activity, and unbind sets the
 * same fields back to null. The activity is held from construction until unbind, and unbind may
 * run only once.
 */
package com.demo.aibici.activity.newservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewServiceDetailEvealuteAllActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first, which is how a second unbind is detected.
   */
  private NewServiceDetailEvealuteAllActivity target;

  /**
   * Uses the window's decor view as root, so it has to run after the activity's layout is set, or
   * the required lookups fail.
   */
  @UiThread
  public NewServiceDetailEvealuteAllActivity_ViewBinding(
      NewServiceDetailEvealuteAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws IllegalStateException if no view with that id exists under source, or
   * if the view is not of the named class; the quoted field text names the field in the message.
   */
  @UiThread
  public NewServiceDetailEvealuteAllActivity_ViewBinding(NewServiceDetailEvealuteAllActivity target,
      View source) {
    this.target = target;

    target.serviceDescImag = Utils.findRequiredViewAsType(source, R.id.service_desc_imag, "field 'serviceDescImag'", ImageView.class);
    // fengeView is declared as a plain View, so it needs no cast, only the required-view check.
    target.fengeView = Utils.findRequiredView(source, R.id.fenge_view, "field 'fengeView'");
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
    target.topTitleTx = Utils.findRequiredViewAsType(source, R.id.top_title_tx, "field 'topTitleTx'", TextView.class);
    target.topDescTx = Utils.findRequiredViewAsType(source, R.id.top_desc_tx, "field 'topDescTx'", TextView.class);
    target.lookMoreLay = Utils.findRequiredViewAsType(source, R.id.look_more_lay, "field 'lookMoreLay'", RelativeLayout.class);
    target.serviceEvaluateAllListvew = Utils.findRequiredViewAsType(source, R.id.service_evaluate_all_listvew, "field 'serviceEvaluateAllListvew'", RecyclerView.class);
    target.searcQualitTitle = Utils.findRequiredViewAsType(source, R.id.searc_qualit_title, "field 'searcQualitTitle'", CardView.class);
    target.evalutateswipe = Utils.findRequiredViewAsType(source, R.id.evealuate_swipe_lay, "field 'evalutateswipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewServiceDetailEvealuteAllActivity target = this.target;
    // A second call throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here, so the activity holds no views after
    // unbind; a field added to one list needs a matching line in the other.
    target.serviceDescImag = null;
    target.fengeView = null;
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
    target.topTitleTx = null;
    target.topDescTx = null;
    target.lookMoreLay = null;
    target.serviceEvaluateAllListvew = null;
    target.searcQualitTitle = null;
    target.evalutateswipe = null;
  }
}
