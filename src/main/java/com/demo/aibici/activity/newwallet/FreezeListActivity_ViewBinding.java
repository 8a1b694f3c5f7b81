/*
 * Connects FreezeListActivity's view fields to the views in its layout by id, and nulls them again
 * on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches the given root. Each lookup requires the view to exist and to have the
 * stated type.
 */
package com.demo.aibici.activity.newwallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class FreezeListActivity_ViewBinding implements Unbinder {
  private FreezeListActivity target;

  @UiThread
  public FreezeListActivity_ViewBinding(FreezeListActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreezeListActivity_ViewBinding(FreezeListActivity target, View source) {
    this.target = target;

    // The string passed with each id names the field in the error raised when the view is missing
    // or has the wrong type.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_lay, "field 'swipe'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.fengeview = Utils.findRequiredView(source, R.id.fenge_content, "field 'fengeview'");
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", DropdownColumnView.class);
    target.timeDropdownbtn = Utils.findRequiredViewAsType(source, R.id.time_dropdownbtn, "field 'timeDropdownbtn'", DropdownButton.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_fund_lay, "field 'noData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezeListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound above, noData included, so the activity no longer holds the views.
    target.swipe = null;
    target.listView = null;
    target.fengeview = null;
    target.timeView = null;
    target.timeDropdownbtn = null;
    target.noData = null;
  }
}
