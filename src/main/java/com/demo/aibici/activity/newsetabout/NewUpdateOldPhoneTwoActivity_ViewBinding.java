/*
 * Connects NewUpdateOldPhoneTwoActivity's bound fields to the views in its layout and routes taps
 * on the get-code text and the finish button into onViewClicked, whose switch on view id picks the
 * action. Construction does all lookups in field order and stores the two clickable views locally.
 * unbind may run only once, and that call nulls every field and removes both listeners.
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

public class NewUpdateOldPhoneTwoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The null check there turns a second unbind into an IllegalStateException.
   */
  private NewUpdateOldPhoneTwoActivity target;

  /**
   * Local copies of the two clickable views, needed in unbind because the activity's own fields
   * are cleared before the listeners are removed.
   */
  private View getPhoneCodeTxView;

  private View finishBtnView;

  @UiThread
  public NewUpdateOldPhoneTwoActivity_ViewBinding(NewUpdateOldPhoneTwoActivity target) {
    // Defaults the search root to the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUpdateOldPhoneTwoActivity_ViewBinding(final NewUpdateOldPhoneTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, stops construction with an exception whose message
    // includes the quoted field name. Layout ids and field types must therefore stay in step.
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
    // The get-code view is fetched once, cast for the field and reused for the listener, so all
    // three refer to the same object.
    view = Utils.findRequiredView(source, R.id.get_phone_code_tx, "field 'getPhoneCodeTx' and method 'onViewClicked'");
    target.getPhoneCodeTx = Utils.castView(view, R.id.get_phone_code_tx, "field 'getPhoneCodeTx'", TextView.class);
    getPhoneCodeTxView = view;
    // Taps pass through a debouncing listener that filters out repeat taps coming too close
    // together. The listener keeps the activity reachable via target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneLay = Utils.findRequiredViewAsType(source, R.id.phone_lay, "field 'phoneLay'", RelativeLayout.class);
    target.viewFenge = Utils.findRequiredView(source, R.id.view_fenge, "field 'viewFenge'");
    target.phoneCodeEd = Utils.findRequiredViewAsType(source, R.id.phone_code_ed, "field 'phoneCodeEd'", EditText.class);
    target.phoneCodeLay = Utils.findRequiredViewAsType(source, R.id.phone_code_lay, "field 'phoneCodeLay'", RelativeLayout.class);
    target.viewFenge1 = Utils.findRequiredView(source, R.id.view_fenge1, "field 'viewFenge1'");
    // The finish button follows the same pattern of a single lookup and a listener.
    // onViewClicked's finish branch then runs the validation and the verification request.
    view = Utils.findRequiredView(source, R.id.finish_btn, "field 'finishBtn' and method 'onViewClicked'");
    target.finishBtn = Utils.castView(view, R.id.finish_btn, "field 'finishBtn'", Button.class);
    finishBtnView = view;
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
    NewUpdateOldPhoneTwoActivity target = this.target;
    // This guard works because target is cleared right after it, before any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the eighteen bound fields is nulled, so the activity stops referencing views from
    // its layout.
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
    target.finishBtn = null;

    // Detaching the listeners removes the views' references to the activity, and the local
    // references are then dropped too.
    getPhoneCodeTxView.setOnClickListener(null);
    getPhoneCodeTxView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
