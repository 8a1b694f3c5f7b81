/*
 * Connects NewMyCollectActivity's @BindView fields to views in its layout and releases them again.
 * The one-argument constructor uses the window's decor view as the root to search. The
 * two-argument constructor looks up each id with Utils.findRequiredViewAsType, which checks the
 * view's type and names the field in its error. unbind drops the target link first and then nulls
 * every field.
 */
package com.demo.aibici.activity.newmycollectabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewMyCollectActivity_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind; null afterwards marks the bindings as cleared.
   */
  private NewMyCollectActivity target;

  @UiThread
  public NewMyCollectActivity_ViewBinding(NewMyCollectActivity target) {
    // Using the decor view means ids are found anywhere in the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyCollectActivity_ViewBinding(NewMyCollectActivity target, View source) {
    this.target = target;

    // Each id must exist with a matching view type. Otherwise the lookup throws while binding,
    // before any field is used.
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
    target.middleTabLay = Utils.findRequiredViewAsType(source, R.id.middle_tab_lay, "field 'middleTabLay'", LinearLayout.class);
    target.topTitleLay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'topTitleLay'", FrameLayout.class);
    target.myCollectRecyclId = Utils.findRequiredViewAsType(source, R.id.my_collect_recycl_id, "field 'myCollectRecyclId'", RecyclerView.class);
    target.noCollectDataImage = Utils.findRequiredViewAsType(source, R.id.no_collect_data_image, "field 'noCollectDataImage'", ImageView.class);
    target.noCollectDataLay = Utils.findRequiredViewAsType(source, R.id.no_collect_data_lay, "field 'noCollectDataLay'", RelativeLayout.class);
    target.myCollectSwipeId = Utils.findRequiredViewAsType(source, R.id.my_collect_swipe_id, "field 'myCollectSwipeId'", SwipeRefreshLayout.class);
    // This field's name differs from its id. The description string names the field, so a lookup
    // error points to it.
    target.optitlerecy = Utils.findRequiredViewAsType(source, R.id.op_title_recyclview, "field 'optitlerecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyCollectActivity target = this.target;
    // A second unbind call reaches this check and throws IllegalStateException instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on its views. Activity code that reads these
    // fields after unbind sees null.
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
    target.middleTabLay = null;
    target.topTitleLay = null;
    target.myCollectRecyclId = null;
    target.noCollectDataImage = null;
    target.noCollectDataLay = null;
    target.myCollectSwipeId = null;
    target.optitlerecy = null;
  }
}
