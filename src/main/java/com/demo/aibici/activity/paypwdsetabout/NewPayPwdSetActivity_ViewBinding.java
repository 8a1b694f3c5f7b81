/*
 * Wires the views of NewPayPwdSetActivity by resource id and routes clicks on the submit button to
 * its onViewClicked. The constructor fills each annotated field of the target from a source view,
 * by default the window's decor view, and keeps the button so its listener can be removed later.
 * unbind reverses this by clearing the fields and the listener, and it may run only once per
 * binding.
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

public class NewPayPwdSetActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the binding as already cleared.
   */
  private NewPayPwdSetActivity target;

  /**
   * Held separately because unbind nulls target.restBtn before it detaches the click listener.
   */
  private View restBtnListenerView;

  @UiThread
  public NewPayPwdSetActivity_ViewBinding(NewPayPwdSetActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPayPwdSetActivity_ViewBinding(final NewPayPwdSetActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing from source or the
    // view has another type, so the layout and these declared types must stay in step.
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
    target.pwdEd = Utils.findRequiredViewAsType(source, R.id.pwd_ed, "field 'pwdEd'", EditText.class);
    target.phoneLay = Utils.findRequiredViewAsType(source, R.id.phone_lay, "field 'phoneLay'", RelativeLayout.class);
    // A plain View field needs no cast, so only the view's presence is checked.
    target.viewFenge = Utils.findRequiredView(source, R.id.view_fenge, "field 'viewFenge'");
    target.againPwdEd = Utils.findRequiredViewAsType(source, R.id.again_pwd_ed, "field 'againPwdEd'", EditText.class);
    target.pwdCodeLay = Utils.findRequiredViewAsType(source, R.id.pwd_code_lay, "field 'pwdCodeLay'", RelativeLayout.class);
    target.viewFenge1 = Utils.findRequiredView(source, R.id.view_fenge1, "field 'viewFenge1'");
    // One lookup serves both the field and the click method, and the description names both for
    // the error message.
    View view = Utils.findRequiredView(source, R.id.rest_btn, "field 'restBtn' and method 'onViewClicked'");
    target.restBtn = Utils.castView(view, R.id.rest_btn, "field 'restBtn'", Button.class);
    restBtnListenerView = view;
    // The debouncing listener drops a second click that arrives in quick succession, which limits
    // duplicate password submissions from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPayPwdSetActivity target = this.target;
    // A second call throws instead of running the teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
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
    target.pwdEd = null;
    target.phoneLay = null;
    target.viewFenge = null;
    target.againPwdEd = null;
    target.pwdCodeLay = null;
    target.viewFenge1 = null;
    target.restBtn = null;

    // Detaching the listener releases the anonymous class that captured target.
    restBtnListenerView.setOnClickListener(null);
    restBtnListenerView = null;
  }
}
