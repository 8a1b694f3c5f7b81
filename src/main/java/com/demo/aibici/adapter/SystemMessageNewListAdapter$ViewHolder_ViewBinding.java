/*
 * Binds a message row's holder to its views: the constructor finds five children of the row by id,
 * casts each to its field's type and assigns it. unbind drops the holder and those references.
 * Calling unbind on a binding that is already cleared throws, so each binding can be cleared once.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class SystemMessageNewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemMessageNewListAdapter.ViewHolder target;

  @UiThread
  public SystemMessageNewListAdapter$ViewHolder_ViewBinding(SystemMessageNewListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the error raised when the id is
    // missing or the view has a different type.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.system_message_iv_pic, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.system_message_tv_title, "field 'tv_title'", TextView.class);
    target.iv_noRead = Utils.findRequiredViewAsType(source, R.id.system_message_iv_noRead_new, "field 'iv_noRead'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.system_message_tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.system_message_tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageNewListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.iv_icon = null;
    target.tv_title = null;
    target.iv_noRead = null;
    target.tv_date = null;
    target.tv_content = null;
  }
}
