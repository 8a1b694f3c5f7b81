/*
 * Binds the five child views of a card-info row to the holder's fields and releases them again.
 * The constructor looks up each view id in the row and assigns it. unbind drops the holder
 * reference first and then nulls every field, so a holder can be unbound only once.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class PicIdentifyResultRecyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicIdentifyResultRecyListAdapter.ViewHolder target;

  @UiThread
  public PicIdentifyResultRecyListAdapter$ViewHolder_ViewBinding(PicIdentifyResultRecyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.include_pic_identify_result_item_rl, "field 'mRl'", RelativeLayout.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.include_pic_identify_result_item_et_pic_info_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.include_pic_identify_result_item_et_pic_info_content, "field 'mEtContent'", EditText.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.include_pic_identify_result_item_iv_delete, "field 'mIvDel'", ImageView.class);
    // The separator is kept as a plain View, so no type check is made for it.
    target.mViewLine = Utils.findRequiredView(source, R.id.include_pic_identify_result_item_viewline, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PicIdentifyResultRecyListAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mIvDel = null;
    target.mViewLine = null;
  }
}
