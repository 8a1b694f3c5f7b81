/*
 * Binds the title-bar views, WebView container, chat layout and unread-message text of
 * NewMyWebViewActivity, and wires the unread-message button to the activity's click method. unbind
 * nulls those fields and removes the click listener, and it can run only once.
 */
package com.demo.aibici.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewMyWebViewActivity_ViewBinding implements Unbinder {
  private NewMyWebViewActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View readMessageBtn;

  @UiThread
  public NewMyWebViewActivity_ViewBinding(NewMyWebViewActivity target) {
    // With no root given, views are looked up from the window's decor view, so the activity's
    // layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyWebViewActivity_ViewBinding(final NewMyWebViewActivity target, View view) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(view, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(view, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(view, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(view, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(view, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(view, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(view, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(view, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(view, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(view, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    target.topTitleLay = Utils.findRequiredViewAsType(view, R.id.top_title_lay, "field 'topTitleLay'", FrameLayout.class);
    target.activityMywebviewRlWebview = Utils.findRequiredViewAsType(view, R.id.activity_mywebview_rl_webview, "field 'activityMywebviewRlWebview'", RelativeLayout.class);
    target.callliaotianlay = Utils.findRequiredViewAsType(view, R.id.call_liaotian_new_lay, "field 'callliaotianlay'", FrameLayout.class);
    target.readmesg = Utils.findRequiredViewAsType(view, R.id.no_read_message, "field 'readmesg'", TextView.class);
    // The view parameter is reused to hold the button. All field lookups above search the root, so
    // they must stay before this line overwrites it.
    view = Utils.findRequiredView(view, R.id.no_read_message_btn, "method 'click'");
    readMessageBtn = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // first one, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can call it. The listener keeps a reference to
        // the activity until unbind clears it.
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyWebViewActivity target = this.target;
    // A second call throws, since the first one set target to null.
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
    target.activityMywebviewRlWebview = null;
    target.callliaotianlay = null;
    target.readmesg = null;

    // Clearing the listener drops its hold on the activity, and nulling the field releases the
    // button too.
    readMessageBtn.setOnClickListener(null);
    readMessageBtn = null;
  }
}
