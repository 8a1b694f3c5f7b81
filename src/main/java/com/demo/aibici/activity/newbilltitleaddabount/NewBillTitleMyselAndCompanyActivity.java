/*
 * Provides the screen for adding or editing one invoice title, either personal or company. The
 * view fields are bound by Butterknife. loadData reads the launch Intent and sets the starting
 * mode, type and default flag. The view-click handler switches between personal and company forms
 * and toggles the default flag. The title bar's save button validates the fields for the current
 * personType and passes every field to AddInvoiceTitlePresenter.addInvoiceTitle. The presenter
 * reports back through showAddInvoiceResult. On success, that method returns result code 90909 to
 * the caller and closes the screen.
 */
package com.demo.aibici.activity.newbilltitleaddabount;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.model.NewBillGetDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.dialog.CancelableTextDialogBuilder;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;

public class NewBillTitleMyselAndCompanyActivity extends NewMyBaseMvpActivity<AddInvoiceTitlePresenter> implements AddInvoiceTitleContract.View {

    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    /**
     * The personal and company selector rows. In edit mode, the row for the type that was not
     * passed in is disabled and hidden, so the type cannot change.
     */
    @BindView(R.id.bill_myself_lay)
    LinearLayout billMyselfLay;
    @BindView(R.id.bill_company_lay)
    LinearLayout billCompanyLay;
    /**
     * Selection marks for the two types. The selected type shows bill_unselected_yes and the other
     * shows bill_selected_no.
     */
    @BindView(R.id.bill_myself_imag)
    ImageView billMyselfImag;
    @BindView(R.id.bill_company_imag)
    ImageView billCompanyImag;
    @BindView(R.id.bill_title_name_txt_id)
    TextView billTitleNameTxtId;
    /**
     * Despite its name, this is the personal invoice title input. Its trimmed text is validated
     * and sent as the personal title.
     */
    @BindView(R.id.bill_send_address_txt)
    EditText billSendAddressTxt;
    @BindView(R.id.bill_title_name_lay)
    RelativeLayout billTitleNameLay;
    @BindView(R.id.bill_company_title_name_txt_id)
    TextView billCompanyTitleNameTxtId;
    @BindView(R.id.bill_company_title_name_txt)
    EditText billCompanyTitleNameTxt;
    @BindView(R.id.bill_company_title_name_lay)
    RelativeLayout billCompanyTitleNameLay;
    @BindView(R.id.bill_company_paragraph_name_txt_id)
    TextView billCompanyParagraphNameTxtId;
    @BindView(R.id.bill_company_paragraph_name_txt)
    EditText billCompanyParagraphNameTxt;
    @BindView(R.id.bill_company_paragraph_name_lay)
    RelativeLayout billCompanyParagraphNameLay;
    @BindView(R.id.bill_company_phone_name_txt_id)
    TextView billCompanyPhoneNameTxtId;
    @BindView(R.id.bill_company_phone_name_txt)
    EditText billCompanyPhoneNameTxt;
    @BindView(R.id.bill_company_phone_name_lay)
    RelativeLayout billCompanyPhoneNameLay;
    @BindView(R.id.bill_company_adress_name_txt_id)
    TextView billCompanyAdressNameTxtId;
    @BindView(R.id.bill_company_adress_name_txt)
    EditText billCompanyAdressNameTxt;
    @BindView(R.id.bill_company_adress_name_lay)
    RelativeLayout billCompanyAdressNameLay;
    @BindView(R.id.bill_company_bank_name_txt_id)
    TextView billCompanyBankNameTxtId;
    @BindView(R.id.bill_company_bank_name_txt)
    EditText billCompanyBankNameTxt;
    @BindView(R.id.bill_company_bank_name_lay)
    RelativeLayout billCompanyBankNameLay;
    @BindView(R.id.bill_company_bank_amountname_txt_id)
    TextView billCompanyBankAmountnameTxtId;
    @BindView(R.id.bill_company_bank_amountname_txt)
    EditText billCompanyBankAmountnameTxt;
    @BindView(R.id.bill_company_bank_amountname_lay)
    RelativeLayout billCompanyBankAmountnameLay;
    /**
     * Container for the optional company fields: phone, address, bank and account. It is shown
     * only for the company type.
     */
    @BindView(R.id.bill_company_show_lay)
    LinearLayout billcompanyshowlay;
    /**
     * Row that opens the explanation dialog about required company details. It is visible only for
     * the company type.
     */
    @BindView(R.id.bill_add_proplem_use_lay)
    RelativeLayout billaddproplelay;

    @BindView(R.id.must_select_image)
    ImageView mustSelectImage;
    @BindView(R.id.must_select_image_one)
    ImageView mustSelectImageOne;
    @BindView(R.id.must_select_image_two)
    ImageView mustSelectImageTwo;
    /**
     * Default on/off switch. Its image follows isDefault, swich_yes for 1 and swich_no for 0.
     */
    @BindView(R.id.switch_imag_yes_or_no)
    ImageView switchImagYesOrNo;
    @BindView(R.id.linkpeople_name_lay)
    RelativeLayout linkpeopleNameLay;
    /**
     * Dividers shown with the company form and hidden with the personal form.
     */
    @BindView(R.id.view_fenge2)
    View viewfengetwo;
    @BindView(R.id.view_fenge1)
    View viewfeagethree;
    /**
     * Read from the "isaddOrupdateflagkey" extra. 1 means add; any other value, including the 9999
     * fallback when the extra is absent, takes the edit path.
     */
    private int addOrUpdateFlag;
    /**
     * Starts at 0, so a new title opens on the company form unless the user picks personal.
     */
    private int personType = 0; //1:表示非企业  0:表示企业
    /**
     * Flipped only between 0 and 1 by the switch handler. In edit mode it takes whatever the
     * "isdefaultkey" extra holds.
     */
    private int isDefault = 0;  //1:表示默认 0：表示非默认的
    /**
     * Set only in edit mode and sent as the record id. In add mode, an empty string is sent
     * instead.
     */
    private String customerInvoiceInfoId;
    /**
     * Prevents a second tip dialog from stacking on one that is already shown. It is set after
     * show() and cleared by the cancel listener.
     */
    private boolean isDialogShowing = false;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        // Puts the window into full-screen immersive mode before the title bar is wired, matching
        // isImmersive() returning true.
        immersionBar.fullScreen(true).init();
        // Wires the shared title bar. Left finishes the screen, right acts as save, and the other
        // button does nothing.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // All seven inputs are read and trimmed up front, because every one is passed to
                // the presenter whatever the type.
                String mpersonalTitle = billSendAddressTxt.getText().toString().trim();         //表示个人类型下的名字
                String mbillCompanyTitleNameTxt = billCompanyTitleNameTxt.getText().toString().trim();  //表示公司类型下的名字
                String mbillCompanyParagraphNameTxt = billCompanyParagraphNameTxt.getText().toString().trim(); //表示公司税号
                String mbillCompanyPhoneNameTxt = billCompanyPhoneNameTxt.getText().toString().trim();    //开户电话名称
                String mbillCompanyAdressNameTxt = billCompanyAdressNameTxt.getText().toString().trim(); //开户地址
                String mbillCompanyBankNameTxt = billCompanyBankNameTxt.getText().toString().trim(); //表示银行名称
                String mbillCompanyBankAmountnameTxt = billCompanyBankAmountnameTxt.getText().toString().trim(); //银行账号

                // Company needs both a title and a tax number, checked in that order, so an empty
                // title is reported first. Personal needs only a title. Any failed check shows a
                // toast and returns without calling the presenter.
                if (personType == 0) {  //表示公司
                    if (TextUtils.isEmpty(mbillCompanyTitleNameTxt)) {
                        showToast("请填写公司发票抬头");
                        return;
                    } else if (TextUtils.isEmpty(mbillCompanyParagraphNameTxt)) {
                        showToast("请填写公司税号");
                        return;
                    }
                } else {   //表示非公司
                    if (TextUtils.isEmpty(mpersonalTitle)) {
                        showToast("请填写个人发票抬头");
                        return;
                    }
                }
                // The second and third arguments stay the same across branches. Only the id (""
                // when adding, customerInvoiceInfoId when editing) and the type code ("1" company,
                // "2" personal) change. Fields for the unselected type are still sent; switching
                // type clears them, so after a switch they go out empty.
                if (addOrUpdateFlag == 1) { //表示新增发票抬头
                    if (personType == 0) {   //公司
                        presenter.addInvoiceTitle("", isDefault, "1", mpersonalTitle, mbillCompanyTitleNameTxt, mbillCompanyParagraphNameTxt, mbillCompanyPhoneNameTxt, mbillCompanyBankAmountnameTxt, mbillCompanyBankNameTxt, mbillCompanyAdressNameTxt, apiUtil, NewBillTitleMyselAndCompanyActivity.this, loadingPop);
                    } else {  //个人
                        presenter.addInvoiceTitle("", isDefault, "2", mpersonalTitle, mbillCompanyTitleNameTxt, mbillCompanyParagraphNameTxt, mbillCompanyPhoneNameTxt, mbillCompanyBankAmountnameTxt, mbillCompanyBankNameTxt, mbillCompanyAdressNameTxt, apiUtil, NewBillTitleMyselAndCompanyActivity.this, loadingPop);
                    }
                } else { //表示本次操作是修改抬头
                    if (personType == 0) {   //公司
                        presenter.addInvoiceTitle(customerInvoiceInfoId, isDefault, "1", mpersonalTitle, mbillCompanyTitleNameTxt, mbillCompanyParagraphNameTxt, mbillCompanyPhoneNameTxt, mbillCompanyBankAmountnameTxt, mbillCompanyBankNameTxt, mbillCompanyAdressNameTxt, apiUtil, NewBillTitleMyselAndCompanyActivity.this, loadingPop);
                    } else {    //非公司
                        presenter.addInvoiceTitle(customerInvoiceInfoId, isDefault, "2", mpersonalTitle, mbillCompanyTitleNameTxt, mbillCompanyParagraphNameTxt, mbillCompanyPhoneNameTxt, mbillCompanyBankAmountnameTxt, mbillCompanyBankNameTxt, mbillCompanyAdressNameTxt, apiUtil, NewBillTitleMyselAndCompanyActivity.this, loadingPop);
                    }
                }
            }

            @Override
            public void onOtherClick() {
            }
        });
        // Turns the right title button into a save button; its click runs onRightClick above.
        listener.rightText.setText("保存");
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {

        Intent intent = getIntent();
        // The add/edit mode comes only from this extra. It is read here rather than in initData,
        // and onRightClick later branches on it.
        addOrUpdateFlag = intent.getIntExtra("isaddOrupdateflagkey", 9999);  //表示用户进来的操作

        // Because personType is still 0 at this point, the inner block always runs in add mode. It
        // shows the company form, company selection mark, dividers and tip row.
        if (addOrUpdateFlag == 1) {       //表示是添加发票抬头
            if (personType == 0) {   //表示当前是公司

                billTitleNameLay.setVisibility(View.GONE); //隐藏个人的视图

                billCompanyTitleNameLay.setVisibility(View.VISIBLE);
                billCompanyParagraphNameLay.setVisibility(View.VISIBLE);
                billcompanyshowlay.setVisibility(View.VISIBLE);
                billMyselfImag.setImageResource(R.drawable.bill_selected_no);
                billCompanyImag.setImageResource(R.drawable.bill_unselected_yes);
                viewfengetwo.setVisibility(View.VISIBLE);
                viewfeagethree.setVisibility(View.VISIBLE);
                billaddproplelay.setVisibility(View.VISIBLE);

            }
            // isDefault is still 0 in add mode, so the switch starts off.
            if (isDefault == 0) {
                switchImagYesOrNo.setImageResource(R.drawable.swich_no);
            }
            // Uses the same title bar listener whose right text initData sets, so that setup must
            // already have happened.
            listener.titleText.setText("添加抬头");
        } else {  //表示修改发票抬头
            // Edit mode reads the record id, type code, default flag and the serialized record
            // from the Intent. It then pre-fills the form for that record.
            customerInvoiceInfoId = intent.getStringExtra("customerInvoiceInfoIdkey");
            String Ispersonorcompany = intent.getStringExtra("ispersonorcompanykey");
            int isDefaultPass = intent.getIntExtra("isdefaultkey", 99999);
            NewBillGetDataModel.ResultBean data = (NewBillGetDataModel.ResultBean) intent.getSerializableExtra("mNewBillGetDataModelkey");
            // Values other than 0 or 1 match neither case below and leave the switch image as the
            // layout set it. The switch handler will then not toggle either, because it only
            // handles 0 and 1.
            isDefault = isDefaultPass;
            switch (isDefault) {
                case 0:
                    switchImagYesOrNo.setImageResource(R.drawable.swich_no);
                    break;
                case 1:
                    switchImagYesOrNo.setImageResource(R.drawable.swich_yes);
                    break;
            }
            // Type "1" fills the company fields from the record and hides the personal selector.
            // Type "2" fills only the personal title and hides the company selector. Any other
            // string matches neither case, so personType stays 0 and no fields are filled.
            switch (Ispersonorcompany) {   //根据标示符
                case "1":  //此时表示公司
                    billMyselfLay.setEnabled(false);   //设置不能点击
                    billMyselfLay.setClickable(false); //设置不能点击
                    billMyselfLay.setVisibility(View.GONE);

                    billCompanyTitleNameTxt.setText(data.getCompanyTitle());
                    billCompanyParagraphNameTxt.setText(data.getCompanyTax());
                    billCompanyPhoneNameTxt.setText(data.getTelephone());
                    billCompanyAdressNameTxt.setText(data.getCompanyAddress());
                    billCompanyBankNameTxt.setText(data.getCompanyBank());
                    billCompanyBankAmountnameTxt.setText(data.getCompanyAccount());
                    // Sets personType explicitly so the save validation and type code match the
                    // record rather than the field's initial value.
                    personType = 0;
                    billTitleNameLay.setVisibility(View.GONE); //隐藏个人的视图

                    billCompanyTitleNameLay.setVisibility(View.VISIBLE);
                    billCompanyParagraphNameLay.setVisibility(View.VISIBLE);
                    billcompanyshowlay.setVisibility(View.VISIBLE);
                    billMyselfImag.setImageResource(R.drawable.bill_selected_no);
                    billCompanyImag.setImageResource(R.drawable.bill_unselected_yes);
                    viewfengetwo.setVisibility(View.VISIBLE);
                    viewfeagethree.setVisibility(View.VISIBLE);
                    billaddproplelay.setVisibility(View.VISIBLE);
                    break;
                case "2":  //表示当前状态为非公司类型的状态
                    billCompanyLay.setEnabled(false);   //设置不能点击
                    billCompanyLay.setClickable(false); //设置不能点击
                    billCompanyLay.setVisibility(View.GONE);
                    billSendAddressTxt.setText(data.getPersonalTitle());

                    // Marks the record as personal, so save checks only the personal title and
                    // sends type "2".
                    personType = 1;
                    viewfengetwo.setVisibility(View.GONE);
                    viewfeagethree.setVisibility(View.GONE);
                    billMyselfImag.setImageResource(R.drawable.bill_unselected_yes);
                    billCompanyImag.setImageResource(R.drawable.bill_selected_no);
                    billTitleNameLay.setVisibility(View.VISIBLE); //显示个人的视图
                    billCompanyTitleNameLay.setVisibility(View.GONE);
                    billCompanyParagraphNameLay.setVisibility(View.GONE);
                    billcompanyshowlay.setVisibility(View.GONE);
                    billaddproplelay.setVisibility(View.GONE);
                    break;
            }
            listener.titleText.setText("修改抬头");
        }
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_bill_title_mysel_and_company;
    }

    @Override
    protected void initViews() {
        // The presenter is created here and used only from the save handler.
        presenter = new AddInvoiceTitlePresenter();
    }

    @OnClick({R.id.bill_myself_lay, R.id.bill_company_lay, R.id.bill_add_proplem_use_lay, R.id.switch_imag_yes_or_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switching to personal clears all six company inputs first, so stale company data is
            // not sent with a personal title. It then shows only the personal title row.
            case R.id.bill_myself_lay:    //这的个人类型
                personType = 1;   //设置为个人类型
                billCompanyTitleNameTxt.setText("");
                billCompanyParagraphNameTxt.setText("");
                billCompanyPhoneNameTxt.setText("");
                billCompanyAdressNameTxt.setText("");
                billCompanyBankNameTxt.setText("");
                billCompanyBankAmountnameTxt.setText("");
                viewfengetwo.setVisibility(View.GONE);
                viewfeagethree.setVisibility(View.GONE);
                billMyselfImag.setImageResource(R.drawable.bill_unselected_yes);
                billCompanyImag.setImageResource(R.drawable.bill_selected_no);
                billTitleNameLay.setVisibility(View.VISIBLE); //显示个人的视图
                billCompanyTitleNameLay.setVisibility(View.GONE);
                billCompanyParagraphNameLay.setVisibility(View.GONE);
                billcompanyshowlay.setVisibility(View.GONE);
                billaddproplelay.setVisibility(View.GONE);
                break;
            // Switching to company clears the personal title, then shows the company title, tax
            // number, optional fields, dividers and tip row.
            case R.id.bill_company_lay:  //这的公司类型
                billSendAddressTxt.setText("");
                personType = 0; //表示公司
                billTitleNameLay.setVisibility(View.GONE); //隐藏个人的视图
                billCompanyTitleNameLay.setVisibility(View.VISIBLE);
                billCompanyParagraphNameLay.setVisibility(View.VISIBLE);
                billcompanyshowlay.setVisibility(View.VISIBLE);
                billMyselfImag.setImageResource(R.drawable.bill_selected_no);
                billCompanyImag.setImageResource(R.drawable.bill_unselected_yes);
                viewfengetwo.setVisibility(View.VISIBLE);
                viewfeagethree.setVisibility(View.VISIBLE);
                billaddproplelay.setVisibility(View.VISIBLE);
                break;
            case R.id.bill_add_proplem_use_lay:   //提示的问题
                // Shows a one-button explanation of which company details are needed. The empty
                // cancel text is passed straight into the dialog data.
                showTipDialog("国家税务总局规定:2017年7月1日起,开具增值税普通发票,需提供单位抬头与税号;开具增值税专用发票,需提供单位完整信息。请咨询单位财务部门获取相关信息", "知道了", "");
                break;
            // Flips isDefault between 0 and 1 and updates the switch image to match. The value is
            // sent on the next save.
            case R.id.switch_imag_yes_or_no:  //切换该 按钮的状态
                if (isDefault == 0) {  //表示不是默认的，此时需要选为默认的
                    switchImagYesOrNo.setImageResource(R.drawable.swich_yes); //此时设置为默认
                    isDefault = 1;  //设置是默认的的状态
                } else if (isDefault == 1) {  //表示是默认的，此时需要转为不是默认的
                    switchImagYesOrNo.setImageResource(R.drawable.swich_no); //此时设置为非默认
                    isDefault = 0;  //设置不是默认的的状态
                }
                break;
        }
    }

    //显示提示的对话框
    private void showTipDialog(String message, String sureText, String cancelText) {
        // Only one dialog at a time: the flag is set right after show() and cleared when the
        // dialog is cancelled.
        if (!isDialogShowing) {
            // The two false arguments go to the dialog builder's constructor. createData supplies
            // the message and button texts given to showTipDialog.
            new CancelableTextDialogBuilder(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = message;
                    data.sureText = sureText;
                    data.cancelText = cancelText;
                    return data;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    isDialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNeutralListener(null).create().show();
            isDialogShowing = true;
        }
    }

    @Override
    public void showAddInvoiceResult(NewCommonDataModel mnewCommonDataModel) {
        // Only status code "0" is handled. It shows the server's description, returns result code
        // 90909 with an empty Intent, and closes the screen. For any other code nothing happens,
        // and the form stays open for another save.
        if (TextUtils.equals(mnewCommonDataModel.getStatus().getCode(), "0")) {  //表示本次请求成功
            showToast(mnewCommonDataModel.getStatus().getDesc());
            Intent mintent = new Intent();
            setResult(90909, mintent); //设置本次接口的返回
            finish();
        }
    }
}
