/*
 * Connects NewUpdateNickNameActivity's annotated fields to views found under a source view and
 * routes clicks on the clear icon to the activity's onViewClicked method. The constructor performs
 * every lookup and attaches a debouncing click listener. unbind reverses both, nulling the fields
 * and detaching the listener. unbind may run once per binding, since it clears the stored target
 * and throws on a second call.
 */
package com.demo.aibici.activity.newsetabout;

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

public class NewUpdateNickNameActivity_ViewBinding implements Unbinder {
  private NewUpdateNickNameActivity target;

  /**
   * Keeps the clear icon view itself so unbind can remove its click listener after the activity's
   * field has been nulled.
   */
  private View deleteTxtwordIdImageView;

  @UiThread
  public NewUpdateNickNameActivity_ViewBinding(NewUpdateNickNameActivity target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUpdateNickNameActivity_ViewBinding(final NewUpdateNickNameActivity target, View source) {
    this.target = target;

    View view;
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
    target.usernickName = Utils.findRequiredViewAsType(source, R.id.user_nick_name, "field 'usernickName'", EditText.class);
    // Fetches the icon as a plain View so one reference serves both the field, after a checked
    // cast, and the click listener. The description names both uses, so a missing id reports each
    // of them.
    view = Utils.findRequiredView(source, R.id.delete_txtword_id_image, "field 'deleteTxtwordIdImage' and method 'onViewClicked'");
    target.deleteTxtwordIdImage = Utils.castView(view, R.id.delete_txtword_id_image, "field 'deleteTxtwordIdImage'", ImageView.class);
    deleteTxtwordIdImageView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick burst of taps calls
    // onViewClicked once instead of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUpdateNickNameActivity target = this.target;
    // A second unbind finds target null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.usernickName = null;
    target.deleteTxtwordIdImage = null;

    // Removes the listener, whose anonymous class captures the activity, so the view no longer
    // references it after unbind.
    deleteTxtwordIdImageView.setOnClickListener(null);
    deleteTxtwordIdImageView = null;
  }
}
