/*
 * ButterKnife binding for FreezeMoneyActivity. The constructors look up each of the activity's
 * fourteen bound views by id and assign them to its fields, and unbind() nulls those same fields.
 * The single-argument constructor uses the window's decor view as the lookup root, so
 * setContentView must already have run. A binding can be cleared only once, since unbind() drops
 * the stored target and throws on a second call.
 */
package com.demo.aibici.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.example.refreshview.CustomRefreshView;

public class FreezeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. It becomes null after unbind, which is how a repeated call
   * is detected.
   */
  private FreezeMoneyActivity target;

  @UiThread
  public FreezeMoneyActivity_ViewBinding(FreezeMoneyActivity target) {
    // Searches the whole window, from the decor view down, for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreezeMoneyActivity_ViewBinding(FreezeMoneyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view is not of the given
    // class. The quoted field description is used only in that error message.
    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", Button.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    target.activityFreezeMoneyTitleId = Utils.findRequiredViewAsType(source, R.id.activity_freeze_money_title_id, "field 'activityFreezeMoneyTitleId'", TextView.class);
    target.activityFreezeMoneyTxtId = Utils.findRequiredViewAsType(source, R.id.activity_freeze_money_txt_id, "field 'activityFreezeMoneyTxtId'", TextView.class);
    // The pull-to-refresh list comes from an external refresh-view library and is cast to its
    // CustomRefreshView type like the platform widgets.
    target.activityFreezeMoneyListPullRefresh = Utils.findRequiredViewAsType(source, R.id.activity_freeze_money_list_pull_refresh, "field 'activityFreezeMoneyListPullRefresh'", CustomRefreshView.class);
    target.activityFreezeMoney = Utils.findRequiredViewAsType(source, R.id.activity_freeze_money, "field 'activityFreezeMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezeMoneyActivity target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding itself no longer holds the activity.
    this.target = null;

    // Nulling the fields lets the views be released along with the activity. Any use of them after
    // unbind then fails with a NullPointerException.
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
    target.activityFreezeMoneyTitleId = null;
    target.activityFreezeMoneyTxtId = null;
    target.activityFreezeMoneyListPullRefresh = null;
    target.activityFreezeMoney = null;
  }
}
