/*
 * Wires the six TextViews of a member card row into a MemberCardListRecyAdapter.ViewHolder, then
 * clears them again on unbind. The constructor looks each view up by id in the row's root view and
 * stores it in the matching holder field. unbind reverses this once: it drops its own reference to
 * the holder first, so a second call fails instead of running again.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class MemberCardListRecyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value here marks the binding as already cleared.
   */
  private MemberCardListRecyAdapter.ViewHolder target;

  @UiThread
  public MemberCardListRecyAdapter$ViewHolder_ViewBinding(MemberCardListRecyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view is not a TextView. A layout that lacks any of these ids therefore cannot yield a
    // half-bound holder.
    target.mTvCardTitle = Utils.findRequiredViewAsType(source, R.id.include_member_card_list_item_tv_card_title, "field 'mTvCardTitle'", TextView.class);
    target.mTvCardCode = Utils.findRequiredViewAsType(source, R.id.include_member_card_list_item_tv_card_code, "field 'mTvCardCode'", TextView.class);
    target.mTvCardStyle = Utils.findRequiredViewAsType(source, R.id.include_member_card_list_item_tv_card_style, "field 'mTvCardStyle'", TextView.class);
    target.mTvCardActDesc = Utils.findRequiredViewAsType(source, R.id.include_member_card_list_item_tv_card_activited_desc, "field 'mTvCardActDesc'", TextView.class);
    target.mTvBtnCardDonation = Utils.findRequiredViewAsType(source, R.id.include_member_card_list_item_tv_card_donation, "field 'mTvBtnCardDonation'", TextView.class);
    target.mTvBtnCardAct = Utils.findRequiredViewAsType(source, R.id.include_member_card_list_item_tv_card_activite, "field 'mTvBtnCardAct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCardListRecyAdapter.ViewHolder target = this.target;
    // A repeated unbind is rejected here rather than silently nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCardTitle = null;
    target.mTvCardCode = null;
    target.mTvCardStyle = null;
    target.mTvCardActDesc = null;
    target.mTvBtnCardDonation = null;
    target.mTvBtnCardAct = null;
  }
}
