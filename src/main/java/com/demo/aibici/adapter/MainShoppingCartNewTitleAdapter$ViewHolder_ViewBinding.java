/*
 * Binds the three views of a mall title item to the holder: the clickable LinearLayout, the icon
 * and the title text. The constructor finds each by id in the source view. unbind nulls them once;
 * a second call throws because the target is already cleared.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class MainShoppingCartNewTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainShoppingCartNewTitleAdapter.ViewHolder target;

  @UiThread
  public MainShoppingCartNewTitleAdapter$ViewHolder_ViewBinding(MainShoppingCartNewTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;
    
    // A missing id or wrong view type fails here, and the quoted field name appears in the
    // message.
    target.mLl = Utils.findRequiredViewAsType(source, R.id.include_main_shopping_new_title_ll, "field 'mLl'", LinearLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.include_main_shopping_new_title_iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.include_main_shopping_new_title_tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainShoppingCartNewTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mLl = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
  }
}
