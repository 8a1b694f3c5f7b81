/*
 * Binds the swipe layout, the expandable list and the add-card text view of
 * CardPackageListActivity by resource id, and clears them on unbind. The constructor finds each
 * required view under the source view, which defaults to the window's decor view, and casts it to
 * the field's type. A missing view fails with the quoted field name. unbind drops the activity
 * reference first, so a second call throws, and then nulls all three fields.
 */
package com.demo.aibici.activity.minecardpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;

public class CardPackageListActivity_ViewBinding implements Unbinder {
  private CardPackageListActivity target;

  @UiThread
  public CardPackageListActivity_ViewBinding(CardPackageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPackageListActivity_ViewBinding(CardPackageListActivity target, View source) {
    this.target = target;

    target.mSwipeRL = Utils.findRequiredViewAsType(source, R.id.activity_card_package_swipeRL, "field 'mSwipeRL'", RefreshLayout.class);
    target.mExList = Utils.findRequiredViewAsType(source, R.id.activity_card_package_exlist, "field 'mExList'", ExpandableListView.class);
    target.mTvAddCard = Utils.findRequiredViewAsType(source, R.id.activity_card_package_tv_add_card, "field 'mTvAddCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPackageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRL = null;
    target.mExList = null;
    target.mTvAddCard = null;
  }
}
