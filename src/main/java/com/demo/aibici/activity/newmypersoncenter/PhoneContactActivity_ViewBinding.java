/*
 * Connects PhoneContactActivity's listView and sideBar fields to the views with ids listView and
 * side_bar, using Utils.findRequiredViewAsType with a field description for its error message.
 * unbind nulls both fields and drops the activity reference.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.demo.aibici.utils.tabcontact.SideBar;

public class PhoneContactActivity_ViewBinding implements Unbinder {
  private PhoneContactActivity target;

  @UiThread
  public PhoneContactActivity_ViewBinding(PhoneContactActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneContactActivity_ViewBinding(PhoneContactActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactActivity target = this.target;
    // A second unbind call throws here, because the target was already cleared to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.sideBar = null;
  }
}
