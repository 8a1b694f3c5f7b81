/*
 * Binds the contact list screen's fields to their views and releases them again. The constructor
 * looks up each field by resource ID under a root view, checks both that the view is present and
 * that it is the expected widget class, and writes the result straight into the activity's
 * package-visible fields. unbind reverses this by nulling each field. Clearing the target
 * reference makes a second unbind an error, so an instance binds once and unbinds once.
 */
package com.demo.aibici.activity.newsetabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewCommonPersonActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. It becomes null after unbind, which marks the
   * binding as released.
   */
  private NewCommonPersonActivity target;

  @UiThread
  public NewCommonPersonActivity_ViewBinding(NewCommonPersonActivity target) {
    // Uses the window's decor view as the search root, so every bound ID must be somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCommonPersonActivity_ViewBinding(NewCommonPersonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is not of the given class. The
    // quoted field name goes into that error message to show which binding failed.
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
    // The remaining lookups follow the same rule, so a missing list, empty-state or refresh view
    // fails here at construction, not later on first use.
    target.linkmanRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.linkman_recyclerview_id, "field 'linkmanRecyclerviewId'", RecyclerView.class);
    target.noLinkmanDataImag = Utils.findRequiredViewAsType(source, R.id.no_linkman_data_imag, "field 'noLinkmanDataImag'", ImageView.class);
    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.no_data_lay, "field 'noDataLay'", RelativeLayout.class);
    target.linkmanSwipeLay = Utils.findRequiredViewAsType(source, R.id.linkman_swipe_lay, "field 'linkmanSwipeLay'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCommonPersonActivity target = this.target;
    // Copying to a local and nulling the field before the views are cleared makes a repeated
    // unbind fail fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to its views, so they are no longer
    // reached through it after unbind.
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
    target.linkmanRecyclerviewId = null;
    target.noLinkmanDataImag = null;
    target.noDataLay = null;
    target.linkmanSwipeLay = null;
  }
}
