/*
 * Connects DonationCardActivity's annotated fields to the views in its layout. The constructor
 * finds each view by id under a root view and assigns it to the matching field; unbind later sets
 * every field and the stored target back to null.
 */
package com.demo.aibici.activity.membercard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class DonationCardActivity_ViewBinding implements Unbinder {
  private DonationCardActivity target;

  @UiThread
  public DonationCardActivity_ViewBinding(DonationCardActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, which
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DonationCardActivity_ViewBinding(DonationCardActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // identifies which binding failed.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.activity_register_input_phonenumb, "field 'mEtPhone'", EditText.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.activity_register_input_phone_code, "field 'mEtPhoneCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.activity_register_new_tv_send_sms_code, "field 'mTvSendCode'", TextView.class);
    target.mRlSelectAddress = Utils.findRequiredViewAsType(source, R.id.activity_donation_member_card_rl_donation_to_address, "field 'mRlSelectAddress'", RelativeLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.activity_register_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvBtnSure = Utils.findRequiredViewAsType(source, R.id.activity_donation_member_card_tv_donation_sure_btn, "field 'mTvBtnSure'", TextView.class);
    target.mIvCheckConsent = Utils.findRequiredViewAsType(source, R.id.activity_register_iv_check_consent, "field 'mIvCheckConsent'", ImageView.class);
    target.mTvagreement = Utils.findRequiredViewAsType(source, R.id.activity_register_tv_agreement, "field 'mTvagreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonationCardActivity target = this.target;
    // Because the target is cleared on the first call, any second unbind throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPhoneCode = null;
    target.mTvSendCode = null;
    target.mRlSelectAddress = null;
    target.mTvAddress = null;
    target.mTvBtnSure = null;
    target.mIvCheckConsent = null;
    target.mTvagreement = null;
  }
}
