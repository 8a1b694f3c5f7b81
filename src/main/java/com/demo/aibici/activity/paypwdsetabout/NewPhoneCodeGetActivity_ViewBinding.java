/*
 * Binds the activity's view fields to views looked up by id under a source view, and sends clicks
 * on the get-code text and the next button to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as that source. unbind reverses the work: it nulls
 * every bound field and detaches both click listeners. It may run only once per binding, because a
 * second call finds the target cleared and throws.
 */
package com.demo.aibici.activity.paypwdsetabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewPhoneCodeGetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so null here means the bindings were already
   * cleared.
   */
  private NewPhoneCodeGetActivity target;

  /**
   * Kept only so unbind can remove the click listener that was attached to this view.
   */
  private View getPhoneCodeTxView;

  private View nextBtnView;

  @UiThread
  public NewPhoneCodeGetActivity_ViewBinding(NewPhoneCodeGetActivity target) {
    // Searches the whole decor view, so any id in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPhoneCodeGetActivity_ViewBinding(final NewPhoneCodeGetActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or the view has another
    // type; the quoted text names the field in that error.
    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEd'", EditText.class);
    // Fetched as a plain View first because it is both a field and a click source; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.get_phone_code_tx, "field 'getPhoneCodeTx' and method 'onViewClicked'");
    target.getPhoneCodeTx = Utils.castView(view, R.id.get_phone_code_tx, "field 'getPhoneCodeTx'", TextView.class);
    getPhoneCodeTxView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap normally reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both clickable views share onViewClicked, so the activity has to tell them apart by
        // clickedView.
        target.onViewClicked(clickedView);
      }
    });
    target.phoneLay = Utils.findRequiredViewAsType(source, R.id.phone_lay, "field 'phoneLay'", RelativeLayout.class);
    target.viewFenge = Utils.findRequiredView(source, R.id.view_fenge, "field 'viewFenge'");
    target.phoneCodeEd = Utils.findRequiredViewAsType(source, R.id.phone_code_ed, "field 'phoneCodeEd'", EditText.class);
    target.phoneCodeLay = Utils.findRequiredViewAsType(source, R.id.phone_code_lay, "field 'phoneCodeLay'", RelativeLayout.class);
    target.viewFenge1 = Utils.findRequiredView(source, R.id.view_fenge1, "field 'viewFenge1'");
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPhoneCodeGetActivity target = this.target;
    // Guards the one-call rule: a second unbind sees the null target left by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer refers to the activity.
    this.target = null;

    target.includeTitleItemBtnLeft = null;
    target.includeTitleItemTvLeft = null;
    target.includeTitleItemRlLeft = null;
    target.includeTitleItemIvOther = null;
    target.includeTitleItemBtnRight = null;
    target.includeTitleItemTvRight = null;
    target.includeTitleItemRlRight = null;
    target.includeTitleItemTvName = null;
    target.includeTitleItemIvCenter = null;
    target.includeTitleItemRlLayout = null;
    target.phoneEd = null;
    target.getPhoneCodeTx = null;
    target.phoneLay = null;
    target.viewFenge = null;
    target.phoneCodeEd = null;
    target.phoneCodeLay = null;
    target.viewFenge1 = null;
    target.nextBtn = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through
    // target.
    getPhoneCodeTxView.setOnClickListener(null);
    getPhoneCodeTxView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
