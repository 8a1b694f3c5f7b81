/*
 * Assigns the three @BindView fields of MyBuilderClientListDialog from a view tree and clears them
 * on unbind. ButterKnife.bind(this, contentView) in that dialog reaches this class by its name.
 * Each lookup throws when the id is absent or the view has another type.
 */
package com.demo.aibici.myview.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.demo.aibici.wheel.wheelextend.WheelView;

public class MyBuilderClientListDialog_ViewBinding implements Unbinder {
  private MyBuilderClientListDialog target;

  @UiThread
  public MyBuilderClientListDialog_ViewBinding(MyBuilderClientListDialog target, View source) {
    this.target = target;

    target.mWv = Utils.findRequiredViewAsType(source, R.id.pop_client_list_wv_sel, "field 'mWv'", WheelView.class);
    target.mTvSuer = Utils.findRequiredViewAsType(source, R.id.pop_client_list_tv_sure, "field 'mTvSuer'", TextView.class);
    target.mTvCancle = Utils.findRequiredViewAsType(source, R.id.pop_client_list_tv_cancle, "field 'mTvCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuilderClientListDialog target = this.target;
    // unbind works once per binding. target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWv = null;
    target.mTvSuer = null;
    target.mTvCancle = null;
  }
}
