/*
 * Binds the views of NewUpdateOldPhoneOneActivity's layout into the activity's fields and wires
 * two clickable views to its onViewClicked method. The constructor looks up each view by id under
 * a root view, casts it to the field's type, and keeps its own references to the two clickable
 * views. unbind undoes this only once: it nulls the activity's fields and detaches both click
 * listeners, and a second call throws.
 */
package com.demo.aibici.activity.newsetabout;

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

public class NewUpdateOldPhoneOneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private NewUpdateOldPhoneOneActivity target;

  /**
   * Kept here so that unbind can remove the click listener after the activity's own field has
   * already been nulled.
   */
  private View getPhoneCodeTxView;

  /**
   * Plays the same role as getPhoneCodeTxView, but for the next button.
   */
  private View nextBtnView;

  @UiThread
  public NewUpdateOldPhoneOneActivity_ViewBinding(NewUpdateOldPhoneOneActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's full
    // hierarchy can be found, including the included title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUpdateOldPhoneOneActivity_ViewBinding(final NewUpdateOldPhoneOneActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or if the view is not of the requested
    // type. The quoted text names the field in that error message.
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
    // Looked up as a plain View first, so the same instance serves as the field value, the
    // listener host and the reference stored for unbind.
    view = Utils.findRequiredView(source, R.id.get_phone_code_tx, "field 'getPhoneCodeTx' and method 'onViewClicked'");
    target.getPhoneCodeTx = Utils.castView(view, R.id.get_phone_code_tx, "field 'getPhoneCodeTx'", TextView.class);
    getPhoneCodeTxView = view;
    // The debouncing listener filters out repeat taps that come too close together before it
    // forwards a tap to onViewClicked. The anonymous class keeps the activity reachable through
    // the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneLay = Utils.findRequiredViewAsType(source, R.id.phone_lay, "field 'phoneLay'", RelativeLayout.class);
    // The divider is bound as a plain View, so no cast is needed.
    target.viewFenge = Utils.findRequiredView(source, R.id.view_fenge, "field 'viewFenge'");
    target.phoneCodeEd = Utils.findRequiredViewAsType(source, R.id.phone_code_ed, "field 'phoneCodeEd'", EditText.class);
    target.phoneCodeLay = Utils.findRequiredViewAsType(source, R.id.phone_code_lay, "field 'phoneCodeLay'", RelativeLayout.class);
    target.viewFenge1 = Utils.findRequiredView(source, R.id.view_fenge1, "field 'viewFenge1'");
    // Both clickable views forward to the same onViewClicked, which must tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUpdateOldPhoneOneActivity target = this.target;
    // target is cleared before the fields are, so a second call reaches this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the bindings are
    // released.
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

    // Removing the listeners breaks the path from each view back to the activity through the
    // captured target.
    getPhoneCodeTxView.setOnClickListener(null);
    getPhoneCodeTxView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
