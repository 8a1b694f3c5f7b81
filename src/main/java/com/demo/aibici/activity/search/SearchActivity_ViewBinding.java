/*
 * Butter Knife binding that looks up four views of SearchActivity and assigns them to its fields,
 * then clears those fields again in unbind. Each lookup fails with an exception if the id is
 * missing or has the wrong view type.
 */
package com.demo.aibici.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // By default the views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mLlHotSend = Utils.findRequiredViewAsType(source, R.id.activity_search_service_ll_hot_send, "field 'mLlHotSend'", LinearLayout.class);
    target.mTvListTitle = Utils.findRequiredViewAsType(source, R.id.activity_server_or_product_tv_list_title, "field 'mTvListTitle'", TextView.class);
    target.mLvSend = Utils.findRequiredViewAsType(source, R.id.activity_server_or_product_listview_send, "field 'mLvSend'", ListView.class);
    target.mRlNull = Utils.findRequiredViewAsType(source, R.id.activity_search_service_rl_null, "field 'mRlNull'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.mLlHotSend = null;
    target.mTvListTitle = null;
    target.mLvSend = null;
    target.mRlNull = null;
  }
}
