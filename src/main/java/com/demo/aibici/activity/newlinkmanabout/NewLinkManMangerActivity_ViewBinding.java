/*
 * Connects the recipient-list activity's layout to its fields. The constructor looks up each
 * required view by id under a root view, checks its type and assigns it to the activity. unbind
 * clears every one of those fields, so the activity stops referencing its views. No click handlers
 * are bound here, so unbind has only fields to clear, and it may be called once.
 */
package com.demo.aibici.activity.newlinkmanabout;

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

public class NewLinkManMangerActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind nulls it, and a null here is how a repeated unbind is detected.
   */
  private NewLinkManMangerActivity target;

  @UiThread
  public NewLinkManMangerActivity_ViewBinding(NewLinkManMangerActivity target) {
    // Searching from the window's decor view lets the binding reach both the included title bar
    // and the list layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLinkManMangerActivity_ViewBinding(NewLinkManMangerActivity target, View source) {
    this.target = target;

    // A missing id throws an IllegalStateException naming the quoted field, and a view of another
    // class fails the type check, so layout changes must keep these ids and types.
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
    target.linkmanRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.linkman_recyclerview_id, "field 'linkmanRecyclerviewId'", RecyclerView.class);
    target.noLinkmanDataImag = Utils.findRequiredViewAsType(source, R.id.no_linkman_data_imag, "field 'noLinkmanDataImag'", ImageView.class);
    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.no_data_lay, "field 'noDataLay'", RelativeLayout.class);
    // The found view must be a SwipeRefreshLayout to match the activity's field, or the type check
    // throws at bind time.
    target.linkmanSwipeLay = Utils.findRequiredViewAsType(source, R.id.linkman_swipe_lay, "field 'linkmanSwipeLay'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLinkManMangerActivity target = this.target;
    // Throws on a second call, because the first call has already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even if the activity object outlives its
    // window.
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
