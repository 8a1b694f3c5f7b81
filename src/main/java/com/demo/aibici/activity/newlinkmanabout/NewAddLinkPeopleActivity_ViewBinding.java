/*
 * Connects the add-contact activity's layout to its fields. The constructor looks up each view by
 * resource id under a root view, checks its type and stores it on the activity. It also wires the
 * card-type row's click to the activity's onViewClicked. unbind reverses this by clearing every
 * bound field and detaching that click listener, so the activity no longer holds its views. Every
 * lookup is required, so the layout must already be set when the constructor runs, and unbind may
 * be called only once.
 */
package com.demo.aibici.activity.newlinkmanabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewAddLinkPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. The constructor sets it and unbind nulls it; unbind also uses that null to
   * detect that it has already run.
   */
  private NewAddLinkPeopleActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after the
   * activity's own reference has been cleared.
   */
  private View cardTypeView;

  @UiThread
  public NewAddLinkPeopleActivity_ViewBinding(NewAddLinkPeopleActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found, including those in the included title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddLinkPeopleActivity_ViewBinding(final NewAddLinkPeopleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent from source. A layout that lacks any of these ids therefore fails at bind time rather
    // than later with a null field.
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
    target.topTitleLay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'topTitleLay'", FrameLayout.class);
    target.linkpeopleNameTxt = Utils.findRequiredViewAsType(source, R.id.linkpeople_name_txt, "field 'linkpeopleNameTxt'", EditText.class);
    target.linkpeopleNameLay = Utils.findRequiredViewAsType(source, R.id.linkpeople_name_lay, "field 'linkpeopleNameLay'", RelativeLayout.class);
    target.linkpeopleNamePhoneTxt = Utils.findRequiredViewAsType(source, R.id.linkpeople_name_phone_txt, "field 'linkpeopleNamePhoneTxt'", EditText.class);
    target.cardTypeTxtId = Utils.findRequiredViewAsType(source, R.id.card_type_txt_id, "field 'cardTypeTxtId'", TextView.class);
    target.billSendAddressTxt = Utils.findRequiredViewAsType(source, R.id.bill_send_address_txt, "field 'billSendAddressTxt'", TextView.class);
    target.cardTypeSelect = Utils.findRequiredViewAsType(source, R.id.card_type_select, "field 'cardTypeSelect'", ImageView.class);
    // The card-type row is looked up once as a plain View because it is both a field and the click
    // source; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.card_type_lay, "field 'cardTypeLay' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws if the layout declares a
    // different type.
    target.cardTypeLay = Utils.castView(view, R.id.card_type_lay, "field 'cardTypeLay'", RelativeLayout.class);
    cardTypeView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's handler with no argument; the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.linkpeoplepinyintxt = Utils.findRequiredViewAsType(source, R.id.linkpeople_pinyin_name_txt, "field 'linkpeoplepinyintxt'", TextView.class);
    target.cardnumbertxt = Utils.findRequiredViewAsType(source, R.id.cardnumber_name_phone_txt, "field 'cardnumbertxt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddLinkPeopleActivity target = this.target;
    // A second unbind finds the target already null and throws, which limits teardown to exactly
    // one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.topTitleLay = null;
    target.linkpeopleNameTxt = null;
    target.linkpeopleNameLay = null;
    target.linkpeopleNamePhoneTxt = null;
    target.cardTypeTxtId = null;
    target.billSendAddressTxt = null;
    target.cardTypeSelect = null;
    target.cardTypeLay = null;
    target.linkpeoplepinyintxt = null;
    target.cardnumbertxt = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity, which
    // would otherwise stay reachable from the view.
    cardTypeView.setOnClickListener(null);
    cardTypeView = null;
  }
}
