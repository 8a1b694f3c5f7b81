/*
 * Connects the view fields of NewBillTitleMyselAndCompanyActivity to the widgets in its layout and
 * sends clicks on four of those widgets to the activity's onViewClicked. The constructor looks up
 * each ID once under the source view, stores the cast widget in the matching field of the target,
 * and keeps its own references to the four clickable views. unbind later nulls every target field
 * and removes those four listeners. The constructor must finish before the activity uses the
 * fields, and unbind may run only once per binding.
 */
package com.demo.aibici.activity.newbilltitleaddabount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewBillTitleMyselAndCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity that was bound so unbind can reach the same fields; a null value marks the
   * binding as already cleared.
   */
  private NewBillTitleMyselAndCompanyActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove the listeners after it has
   * nulled the activity's references; the other three fields below serve the same purpose.
   */
  private View billCompanyLayView;
  private View billMyselfLayView;
  private View switchImagYesOrNoView;
  private View billaddproplelayView;

  /**
   * Uses the window's decor view as the search root, so every widget in the activity's window can
   * be found. The content view must already be set, otherwise the required lookups below throw.
   */
  @UiThread
  public NewBillTitleMyselAndCompanyActivity_ViewBinding(
      NewBillTitleMyselAndCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBillTitleMyselAndCompanyActivity_ViewBinding(final NewBillTitleMyselAndCompanyActivity target, View source) {
    this.target = target;

    // Reused for each of the four clickable views. Each one is fetched as a plain View first, so
    // its listener can be set and its reference kept alongside the typed field.
    View view;
    // Binds the include_title_item widgets and their containers. The activity's field types must
    // fit the classes given, for example includeTitleItemBtnRight must accept a Button.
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
    target.billCompanyImag = Utils.findRequiredViewAsType(source, R.id.bill_company_imag, "field 'billCompanyImag'", ImageView.class);
    // The description names both the field and the method, so a missing ID reports which member
    // needed it.
    view = Utils.findRequiredView(source, R.id.bill_company_lay, "field 'billCompanyLay' and method 'onViewClicked'");
    target.billCompanyLay = Utils.castView(view, R.id.bill_company_lay, "field 'billCompanyLay'", LinearLayout.class);
    billCompanyLayView = view;
    // DebouncingOnClickListener ignores a second click that arrives before its posted reset runs,
    // so a fast double tap calls onViewClicked only once. All four clickable views use this
    // listener type, and v is passed on so onViewClicked can tell them apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.billMyselfImag = Utils.findRequiredViewAsType(source, R.id.bill_myself_imag, "field 'billMyselfImag'", ImageView.class);
    // Same pattern as the company row, applied to the myself row; both rows go through the single
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.bill_myself_lay, "field 'billMyselfLay' and method 'onViewClicked'");
    target.billMyselfLay = Utils.castView(view, R.id.bill_myself_lay, "field 'billMyselfLay'", LinearLayout.class);
    billMyselfLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to bill_company_bank_amountname_lay, labels, inputs and their row layouts are
    // bound with no listener attached, so these fields only give the activity handles to the
    // widgets.
    target.linkpeopleNameLay = Utils.findRequiredViewAsType(source, R.id.linkpeople_name_lay, "field 'linkpeopleNameLay'", RelativeLayout.class);
    target.billTitleNameTxtId = Utils.findRequiredViewAsType(source, R.id.bill_title_name_txt_id, "field 'billTitleNameTxtId'", TextView.class);
    // Typed as EditText, so the widget with this ID in the layout must be an EditText or a
    // subclass of it.
    target.billSendAddressTxt = Utils.findRequiredViewAsType(source, R.id.bill_send_address_txt, "field 'billSendAddressTxt'", EditText.class);
    target.mustSelectImageOne = Utils.findRequiredViewAsType(source, R.id.must_select_image_one, "field 'mustSelectImageOne'", ImageView.class);
    target.billTitleNameLay = Utils.findRequiredViewAsType(source, R.id.bill_title_name_lay, "field 'billTitleNameLay'", RelativeLayout.class);
    target.billCompanyTitleNameTxtId = Utils.findRequiredViewAsType(source, R.id.bill_company_title_name_txt_id, "field 'billCompanyTitleNameTxtId'", TextView.class);
    target.billCompanyTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.bill_company_title_name_txt, "field 'billCompanyTitleNameTxt'", EditText.class);
    target.mustSelectImage = Utils.findRequiredViewAsType(source, R.id.must_select_image, "field 'mustSelectImage'", ImageView.class);
    target.billCompanyTitleNameLay = Utils.findRequiredViewAsType(source, R.id.bill_company_title_name_lay, "field 'billCompanyTitleNameLay'", RelativeLayout.class);
    target.billCompanyParagraphNameTxtId = Utils.findRequiredViewAsType(source, R.id.bill_company_paragraph_name_txt_id, "field 'billCompanyParagraphNameTxtId'", TextView.class);
    target.billCompanyParagraphNameTxt = Utils.findRequiredViewAsType(source, R.id.bill_company_paragraph_name_txt, "field 'billCompanyParagraphNameTxt'", EditText.class);
    target.mustSelectImageTwo = Utils.findRequiredViewAsType(source, R.id.must_select_image_two, "field 'mustSelectImageTwo'", ImageView.class);
    target.billCompanyParagraphNameLay = Utils.findRequiredViewAsType(source, R.id.bill_company_paragraph_name_lay, "field 'billCompanyParagraphNameLay'", RelativeLayout.class);
    // The only clickable view bound as an ImageView; the other three are LinearLayout or
    // RelativeLayout rows.
    view = Utils.findRequiredView(source, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo' and method 'onViewClicked'");
    target.switchImagYesOrNo = Utils.castView(view, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo'", ImageView.class);
    switchImagYesOrNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.billCompanyPhoneNameTxtId = Utils.findRequiredViewAsType(source, R.id.bill_company_phone_name_txt_id, "field 'billCompanyPhoneNameTxtId'", TextView.class);
    target.billCompanyPhoneNameTxt = Utils.findRequiredViewAsType(source, R.id.bill_company_phone_name_txt, "field 'billCompanyPhoneNameTxt'", EditText.class);
    target.billCompanyPhoneNameLay = Utils.findRequiredViewAsType(source, R.id.bill_company_phone_name_lay, "field 'billCompanyPhoneNameLay'", RelativeLayout.class);
    target.billCompanyAdressNameTxtId = Utils.findRequiredViewAsType(source, R.id.bill_company_adress_name_txt_id, "field 'billCompanyAdressNameTxtId'", TextView.class);
    target.billCompanyAdressNameTxt = Utils.findRequiredViewAsType(source, R.id.bill_company_adress_name_txt, "field 'billCompanyAdressNameTxt'", EditText.class);
    target.billCompanyAdressNameLay = Utils.findRequiredViewAsType(source, R.id.bill_company_adress_name_lay, "field 'billCompanyAdressNameLay'", RelativeLayout.class);
    target.billCompanyBankNameTxtId = Utils.findRequiredViewAsType(source, R.id.bill_company_bank_name_txt_id, "field 'billCompanyBankNameTxtId'", TextView.class);
    target.billCompanyBankNameTxt = Utils.findRequiredViewAsType(source, R.id.bill_company_bank_name_txt, "field 'billCompanyBankNameTxt'", EditText.class);
    target.billCompanyBankNameLay = Utils.findRequiredViewAsType(source, R.id.bill_company_bank_name_lay, "field 'billCompanyBankNameLay'", RelativeLayout.class);
    target.billCompanyBankAmountnameTxtId = Utils.findRequiredViewAsType(source, R.id.bill_company_bank_amountname_txt_id, "field 'billCompanyBankAmountnameTxtId'", TextView.class);
    target.billCompanyBankAmountnameTxt = Utils.findRequiredViewAsType(source, R.id.bill_company_bank_amountname_txt, "field 'billCompanyBankAmountnameTxt'", EditText.class);
    target.billCompanyBankAmountnameLay = Utils.findRequiredViewAsType(source, R.id.bill_company_bank_amountname_lay, "field 'billCompanyBankAmountnameLay'", RelativeLayout.class);
    // Views are matched by the R.id constant, not by field name, so the spelling
    // billcompanyshowlay binds the widget with ID bill_company_show_lay.
    target.billcompanyshowlay = Utils.findRequiredViewAsType(source, R.id.bill_company_show_lay, "field 'billcompanyshowlay'", LinearLayout.class);
    // Plain View lookups with no cast, so any widget type is accepted here. viewfengetwo maps to
    // view_fenge2 and viewfeagethree maps to view_fenge1.
    target.viewfengetwo = Utils.findRequiredView(source, R.id.view_fenge2, "field 'viewfengetwo'");
    target.viewfeagethree = Utils.findRequiredView(source, R.id.view_fenge1, "field 'viewfeagethree'");
    // The fourth and last clickable view, bound as a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.bill_add_proplem_use_lay, "field 'billaddproplelay' and method 'onViewClicked'");
    target.billaddproplelay = Utils.castView(view, R.id.bill_add_proplem_use_lay, "field 'billaddproplelay'", RelativeLayout.class);
    billaddproplelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Allows exactly one call. The first call takes target and sets this.target to null, so any
   * later call finds null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewBillTitleMyselAndCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its widgets, so activity code that
    // reads these fields after unbind gets null.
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
    target.billCompanyImag = null;
    target.billCompanyLay = null;
    target.billMyselfImag = null;
    target.billMyselfLay = null;
    target.linkpeopleNameLay = null;
    target.billTitleNameTxtId = null;
    target.billSendAddressTxt = null;
    target.mustSelectImageOne = null;
    target.billTitleNameLay = null;
    target.billCompanyTitleNameTxtId = null;
    target.billCompanyTitleNameTxt = null;
    target.mustSelectImage = null;
    target.billCompanyTitleNameLay = null;
    target.billCompanyParagraphNameTxtId = null;
    target.billCompanyParagraphNameTxt = null;
    target.mustSelectImageTwo = null;
    target.billCompanyParagraphNameLay = null;
    target.switchImagYesOrNo = null;
    target.billCompanyPhoneNameTxtId = null;
    target.billCompanyPhoneNameTxt = null;
    target.billCompanyPhoneNameLay = null;
    target.billCompanyAdressNameTxtId = null;
    target.billCompanyAdressNameTxt = null;
    target.billCompanyAdressNameLay = null;
    target.billCompanyBankNameTxtId = null;
    target.billCompanyBankNameTxt = null;
    target.billCompanyBankNameLay = null;
    target.billCompanyBankAmountnameTxtId = null;
    target.billCompanyBankAmountnameTxt = null;
    target.billCompanyBankAmountnameLay = null;
    target.billcompanyshowlay = null;
    target.viewfengetwo = null;
    target.viewfeagethree = null;
    target.billaddproplelay = null;

    // The listeners are removed through the saved views because the target's fields were just
    // nulled. Removing them also releases the target reference that each anonymous listener
    // captured.
    billCompanyLayView.setOnClickListener(null);
    billCompanyLayView = null;
    billMyselfLayView.setOnClickListener(null);
    billMyselfLayView = null;
    switchImagYesOrNoView.setOnClickListener(null);
    switchImagYesOrNoView = null;
    billaddproplelayView.setOnClickListener(null);
    billaddproplelayView = null;
  }
}
