/*
 * Binds NewCommonPersonAddActivity's fields to the views in its layout and sends taps on the
 * card-type row to the activity. The constructor looks up each view by id under a root view and
 * assigns it to the matching activity field. It stops with an exception as soon as a required view
 * is missing or has the wrong class. unbind later clears every field and detaches the one click
 * listener. Both methods share the bound target, so they must run in that order, and unbind may
 * run only once.
 */
package com.demo.aibici.activity.newsetabout;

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

/**
 * 常用联系人编辑 这里是新add的
 */
public class NewCommonPersonAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills. It is set to null in unbind, and that null is how a
   * second unbind is detected.
   */
  private NewCommonPersonAddActivity target;

  /**
   * Kept only so unbind can remove the click listener later. The activity's own cardTypeLay field
   * points at the same view and is cleared separately.
   */
  private View cardTypeLayView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Otherwise every required lookup below fails.
   */
  @UiThread
  public NewCommonPersonAddActivity_ViewBinding(NewCommonPersonAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCommonPersonAddActivity_ViewBinding(final NewCommonPersonAddActivity target,
      View source) {
    // The target is stored first, so unbind can reach it even though the lookups below are what
    // fill its fields.
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name in its message when the id is not
    // under source. The typed form also throws when the view found is not of the given class.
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
    // Bound as a plain View, so no class check applies to this separator.
    target.fengeViewPyin = Utils.findRequiredView(source, R.id.fenge_view_pyin, "field 'fengeViewPyin'");
    target.linkpeoplePinyinNameTxt = Utils.findRequiredViewAsType(source, R.id.linkpeople_pinyin_name_txt, "field 'linkpeoplePinyinNameTxt'", TextView.class);
    target.linkpeopleNameLay = Utils.findRequiredViewAsType(source, R.id.linkpeople_name_lay, "field 'linkpeopleNameLay'", RelativeLayout.class);
    target.linkpeopleNamePhoneTxt = Utils.findRequiredViewAsType(source, R.id.linkpeople_name_phone_txt, "field 'linkpeopleNamePhoneTxt'", EditText.class);
    target.cardTypeTxtId = Utils.findRequiredViewAsType(source, R.id.card_type_txt_id, "field 'cardTypeTxtId'", TextView.class);
    target.billSendAddressTxt = Utils.findRequiredViewAsType(source, R.id.bill_send_address_txt, "field 'billSendAddressTxt'", TextView.class);
    target.cardTypeSelect = Utils.findRequiredViewAsType(source, R.id.card_type_select, "field 'cardTypeSelect'", ImageView.class);
    // The card-type row is looked up once as a plain View. That single reference is then cast for
    // the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.card_type_lay, "field 'cardTypeLay' and method 'onViewClicked'");
    target.cardTypeLay = Utils.castView(view, R.id.card_type_lay, "field 'cardTypeLay'", RelativeLayout.class);
    cardTypeLayView = view;
    // Debounced: a second tap that arrives before the first has been handled on the main thread is
    // dropped, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.cardnumberNamePhoneTxt = Utils.findRequiredViewAsType(source, R.id.cardnumber_name_phone_txt, "field 'cardnumberNamePhoneTxt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCommonPersonAddActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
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
    target.fengeViewPyin = null;
    target.linkpeoplePinyinNameTxt = null;
    target.linkpeopleNameLay = null;
    target.linkpeopleNamePhoneTxt = null;
    target.cardTypeTxtId = null;
    target.billSendAddressTxt = null;
    target.cardTypeSelect = null;
    target.cardTypeLay = null;
    target.cardnumberNamePhoneTxt = null;

    // Removing the listener drops the anonymous handler's reference to the activity, so the row no
    // longer keeps the activity reachable.
    cardTypeLayView.setOnClickListener(null);
    cardTypeLayView = null;
  }
}
