/*
 * Fills the fourteen view fields of a NewMsgDetailActivity from a root view and nulls them again
 * when unbound. Each field is looked up by id and checked against its declared type, so a layout
 * that lacks any of these ids fails at bind time rather than later. No listeners are attached, so
 * unbinding only clears the fields and the stored target. The target reference doubles as the
 * "still bound" flag that makes a second unbind throw.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewMsgDetailActivity_ViewBinding implements Unbinder {
  private NewMsgDetailActivity target;

  @UiThread
  public NewMsgDetailActivity_ViewBinding(NewMsgDetailActivity target) {
    // Uses the window's decor view as the search root, which requires the activity's content view
    // to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMsgDetailActivity_ViewBinding(NewMsgDetailActivity target, View source) {
    // Stored so unbind can reach the activity's fields, and later used to detect a repeated
    // unbind.
    this.target = target;

    // These title bar ids come from an included title layout, so that include must be present in
    // activity_new_msg_detail or this lookup throws.
    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    // This is the only lookup here typed as Button, so changing that widget's type in the layout
    // makes binding fail.
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    // Typed as FrameLayout, so the view with id top_title_lay must be a FrameLayout or a subclass
    // of it.
    target.topTitleLay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'topTitleLay'", FrameLayout.class);
    // The three message text views below are the ones that initData fills from the Intent's
    // ResultBean.
    target.msgDetailNameTxtId = Utils.findRequiredViewAsType(source, R.id.msg_detail_name_txt_id, "field 'msgDetailNameTxtId'", TextView.class);
    target.msgDetailTimeTxtId = Utils.findRequiredViewAsType(source, R.id.msg_detail_time_txt_id, "field 'msgDetailTimeTxtId'", TextView.class);
    target.msgDetailDescTxtId = Utils.findRequiredViewAsType(source, R.id.msg_detail_desc_txt_id, "field 'msgDetailDescTxtId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMsgDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind, and any later use of
    // these fields throws a NullPointerException.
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
    target.msgDetailNameTxtId = null;
    target.msgDetailTimeTxtId = null;
    target.msgDetailDescTxtId = null;
  }
}
