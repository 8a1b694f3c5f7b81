/*
 * Connects a bill-entry screen's fields to the views of its layout, and later undoes that link.
 * The constructor looks up each view by resource id under a root view, casts it to the field's
 * widget type and stores it on the target activity. Four of those views also get a click listener
 * that forwards to the target's onViewClicked. Those four views are kept in fields of the binder
 * so that unbind can clear both the target's fields and the listeners. unbind works only once,
 * after binding.
 */
package com.demo.aibici.activity.newissuebillabout;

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

/**
 * Implements Unbinder so the owner can release all bound views and click listeners with a single
 * unbind call.
 */
public class NewBillSelectManagerAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private NewBillSelectManagerAddActivity target;

  /**
   * Kept only so unbind can detach the click listener from the company option layout; the same
   * holds for the three fields below.
   */
  private View billCompanyLayView;
  private View billMyselfLayView;
  private View switchImagView;
  private View billAddProblemLayView;

  @UiThread
  public NewBillSelectManagerAddActivity_ViewBinding(NewBillSelectManagerAddActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // is found. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBillSelectManagerAddActivity_ViewBinding(final NewBillSelectManagerAddActivity target,
                                                     View source) {
    // Stored so unbind can find the activity later. The click listeners do not read this field;
    // they capture the final parameter instead.
    this.target = target;

    // Reused for each view that needs both a field and a listener. It holds the uncast View, so
    // the listener is attached to the same object that was cast into the field.
    View view;
    // Each lookup names its field in the description string. That string appears in the exception
    // thrown when the id is absent under source or the view has another type, so a layout change
    // breaks binding at once.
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
    // The description names both the field and onViewClicked because this one view serves both.
    // findRequiredView fetches it untyped so the cast below and the listener share it.
    view = Utils.findRequiredView(source, R.id.bill_company_lay, "field 'billCompanyLay' and method 'onViewClicked'");
    target.billCompanyLay = Utils.castView(view, R.id.bill_company_lay, "field 'billCompanyLay'", LinearLayout.class);
    billCompanyLayView = view;
    // DebouncingOnClickListener suppresses a second click that lands before the first has been
    // released on the main thread, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so onViewClicked must tell the four sources apart by the
        // view's id.
        target.onViewClicked(v);
      }
    });
    // The personal option is bound the same way as the company option above: the image as a plain
    // field, the layout as a field plus click forwarding.
    target.billMyselfImag = Utils.findRequiredViewAsType(source, R.id.bill_myself_imag, "field 'billMyselfImag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bill_myself_lay, "field 'billMyselfLay' and method 'onViewClicked'");
    target.billMyselfLay = Utils.castView(view, R.id.bill_myself_lay, "field 'billMyselfLay'", LinearLayout.class);
    billMyselfLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linkpeopleNameLay = Utils.findRequiredViewAsType(source, R.id.linkpeople_name_lay, "field 'linkpeopleNameLay'", RelativeLayout.class);
    target.billTitleNameTxtId = Utils.findRequiredViewAsType(source, R.id.bill_title_name_txt_id, "field 'billTitleNameTxtId'", TextView.class);
    // Fields bound as EditText are the editable inputs. The paired TextView labels and
    // RelativeLayout rows around them are bound only as fields, with no listener.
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
    // The yes/no switch image is the only ImageView that forwards clicks. Its binder field is
    // named switchImagView rather than after the target field.
    view = Utils.findRequiredView(source, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo' and method 'onViewClicked'");
    target.switchImagYesOrNo = Utils.castView(view, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo'", ImageView.class);
    switchImagView = view;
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
    // This container is bound as a LinearLayout, so a different widget type under this id in the
    // layout would throw here.
    target.billcompanyshowlay = Utils.findRequiredViewAsType(source, R.id.bill_company_show_lay, "field 'billcompanyshowlay'", LinearLayout.class);
    // Bound with findRequiredView and no type, so these two separator views stay plain View fields
    // and need no cast.
    target.viewfengetwo = Utils.findRequiredView(source, R.id.view_fenge2, "field 'viewfengetwo'");
    target.viewfeagethree = Utils.findRequiredView(source, R.id.view_fenge1, "field 'viewfeagethree'");
    // The last clickable view. Its field type is RelativeLayout, so the layout entry must be a
    // RelativeLayout or a subclass of it.
    view = Utils.findRequiredView(source, R.id.bill_add_proplem_use_lay, "field 'billaddproplelay' and method 'onViewClicked'");
    target.billaddproplelay = Utils.castView(view, R.id.bill_add_proplem_use_lay, "field 'billaddproplelay'", RelativeLayout.class);
    billAddProblemLayView = view;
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
    // Copied into a local before the field is nulled, so the clearing below still has the activity
    // to work on.
    NewBillSelectManagerAddActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is only ever set in the constructor, so from here this binder instance can never bind
    // again.
    this.target = null;

    // Nulling every bound field releases the views while the activity object lives on. Any later
    // use of these fields in the activity then fails with a NullPointerException.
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

    // Listeners are removed through the binder's own references, since the target's fields were
    // just set to null. Each reference is nulled after its listener is removed.
    billCompanyLayView.setOnClickListener(null);
    billCompanyLayView = null;
    billMyselfLayView.setOnClickListener(null);
    billMyselfLayView = null;
    switchImagView.setOnClickListener(null);
    switchImagView = null;
    billAddProblemLayView.setOnClickListener(null);
    billAddProblemLayView = null;
  }
}
