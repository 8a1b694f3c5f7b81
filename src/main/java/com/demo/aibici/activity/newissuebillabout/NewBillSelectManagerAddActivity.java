/*
 * Adds a new invoice title or edits an existing one, either as a company title (title, tax number
 * and optional contact and bank fields) or as a personal title. loadData reads the intent extras:
 * a mode flag of 1 opens an empty company form, and any other value opens edit mode, which
 * pre-fills the fields from a serialized ResultBean and hides the option for the other title type.
 * onViewClicked switches between the company and personal layouts, clearing the inactive side's
 * fields, and toggles the default flag. The title bar's right button validates the fields and
 * passes everything to presenter.submitInvoice. onSaveSuccess returns result 90909 and closes the
 * screen once the server reports status "0".
 */
package com.demo.aibici.activity.newissuebillabout;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.demo.aibici.model.NewBillGetDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.dialog.CancelableTextDialogBuilder;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;

public class NewBillSelectManagerAddActivity extends NewMyBaseMvpActivity<AddInvoicePresenterImpl> implements AddInvoiceContract.AddInvoiceView {
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.bill_send_address_txt)
    EditText billSendAddressTxt;

    @BindView(R.id.bill_company_imag)
    ImageView billCompanyImag;
    @BindView(R.id.bill_company_lay)
    LinearLayout billCompanyLay;
    @BindView(R.id.bill_myself_imag)
    ImageView billMyselfImag;
    @BindView(R.id.bill_myself_lay)
    LinearLayout billMyselfLay;
    @BindView(R.id.bill_title_name_txt_id)
    TextView billTitleNameTxtId;
    @BindView(R.id.bill_title_name_lay)
    RelativeLayout billTitleNameLay;
    @BindView(R.id.bill_company_title_name_txt_id)
    TextView billCompanyTitleNameTxtId;
    @BindView(R.id.bill_company_title_name_lay)
    RelativeLayout billCompanyTitleNameLay;
    @BindView(R.id.bill_company_title_name_txt)
    EditText billCompanyTitleNameTxt;

    @BindView(R.id.bill_company_paragraph_name_txt_id)
    TextView billCompanyParagraphNameTxtId;
    @BindView(R.id.bill_company_paragraph_name_lay)
    RelativeLayout billCompanyParagraphNameLay;
    @BindView(R.id.bill_company_paragraph_name_txt)
    EditText billCompanyParagraphNameTxt;

    @BindView(R.id.bill_company_phone_name_txt_id)
    TextView billCompanyPhoneNameTxtId;
    @BindView(R.id.bill_company_phone_name_lay)
    RelativeLayout billCompanyPhoneNameLay;
    @BindView(R.id.bill_company_phone_name_txt)
    EditText billCompanyPhoneNameTxt;

    @BindView(R.id.bill_company_adress_name_txt_id)
    TextView billCompanyAdressNameTxtId;
    @BindView(R.id.bill_company_adress_name_lay)
    RelativeLayout billCompanyAdressNameLay;
    @BindView(R.id.bill_company_adress_name_txt)
    EditText billCompanyAdressNameTxt;

    @BindView(R.id.bill_company_bank_name_txt_id)
    TextView billCompanyBankNameTxtId;
    @BindView(R.id.bill_company_bank_name_lay)
    RelativeLayout billCompanyBankNameLay;
    @BindView(R.id.bill_company_bank_name_txt)
    EditText billCompanyBankNameTxt;

    @BindView(R.id.bill_company_bank_amountname_txt_id)
    TextView billCompanyBankAmountnameTxtId;
    @BindView(R.id.bill_company_bank_amountname_lay)
    RelativeLayout billCompanyBankAmountnameLay;
    @BindView(R.id.bill_company_bank_amountname_txt)
    EditText billCompanyBankAmountnameTxt;

    @BindView(R.id.linkpeople_name_lay)
    RelativeLayout linkpeopleNameLay;
    @BindView(R.id.bill_company_show_lay)
    LinearLayout billcompanyshowlay;
    @BindView(R.id.bill_add_proplem_use_lay)
    RelativeLayout billaddproplelay;

    @BindView(R.id.view_fenge2)
    View viewfengetwo;
    @BindView(R.id.view_fenge1)
    View viewfeagethree;

    @BindView(R.id.switch_imag_yes_or_no)
    ImageView switchImagYesOrNo;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @BindView(R.id.must_select_image)
    ImageView mustSelectImage;
    @BindView(R.id.must_select_image_one)
    ImageView mustSelectImageOne;
    @BindView(R.id.must_select_image_two)
    ImageView mustSelectImageTwo;

    /**
     * Title type: 0 for company, 1 for personal. It starts at 0, so add mode opens on the company
     * layout. It decides both which fields are validated and whether "1" or "2" is submitted.
     */
    private int isPersonal = 0;
    /**
     * Default flag, sent to the presenter as is. The switch handling reads it as 1 for default and
     * 0 for not default. In edit mode it is replaced by the isdefaultkey extra.
     */
    private int isDefault = 0;
    /**
     * Mode read from the intent in loadData: 1 means add, and every other value means edit. That
     * includes 9999, the value used when the extra is absent.
     */
    private int billType;
    /**
     * Set only in edit mode; add mode submits an empty id instead.
     */
    private String customerInvoiceInfoId;
    /**
     * Blocks a second help dialog while true. It is set after show() and cleared only by the
     * dialog's cancel listener.
     */
    private boolean isDialogShown = false;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Panning the window instead of resizing it keeps the focused field in view above the soft
        // keyboard. It is reapplied on every resume and also set once in initData.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        immersionBar.fullScreen(true).init();
        // The title bar's left action closes the screen without saving. Its right action is the
        // save path.
        ImageTitleBarHolder titleBarData = new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {

                finish();
            }

            @Override
            public void onOtherClick() {

            }

            @Override
            public void onRightClick() {
                //保存

                String companyTitleNameTxt = billSendAddressTxt.getText().toString().trim();//个人抬头
                String companyTitle = billCompanyTitleNameTxt.getText().toString().trim(); //公司发票抬头
                String companyParagraph = billCompanyParagraphNameTxt.getText().toString().trim();//公司税号
                String companyPhone = billCompanyPhoneNameTxt.getText().toString().trim();//联系方式
                String companyAddress = billCompanyAdressNameTxt.getText().toString().trim();//注册地址
                String companyBank = billCompanyBankNameTxt.getText().toString().trim();//开户银行
                String companyBankAccount = billCompanyBankAmountnameTxt.getText().toString().trim();//银行账号

                // A company title needs a title and a tax number, and its phone, address, bank and
                // account may be empty. A personal title needs only the personal title. Any
                // failure shows a toast and returns before anything is submitted.
                if (isPersonal == 0) {//公司

                    if (TextUtils.isEmpty(companyTitle)) {
                        showToast("请填写公司发票抬头");
                        return;
                    }
                    if (TextUtils.isEmpty(companyParagraph)) {
                        showToast("请填写公司税号");
                        return;
                    }

                } else {
                    if (TextUtils.isEmpty(companyTitleNameTxt)) {
                        showToast("请填写个人发票抬头");
                        return;
                    }
                }
                // Add and edit differ only in the first argument: an empty id for add,
                // customerInvoiceInfoId for edit. The type string is "1" for company and "2" for
                // personal, the same codes loadData reads from ispersonorcompanykey. All seven
                // field values are sent for both types; the inactive side's fields were either
                // never filled or were cleared when the user switched type.
                if (billType == 1) {//添加
                    if (isPersonal == 0) {//公司
                        presenter.submitInvoice("", isDefault, "1", companyTitleNameTxt, companyTitle, companyParagraph, companyPhone, companyBankAccount, companyBank, companyAddress, apiUtil, NewBillSelectManagerAddActivity.this, loadingPop);
                    } else {//个人
                        presenter.submitInvoice("", isDefault, "2", companyTitleNameTxt, companyTitle, companyParagraph, companyPhone, companyBankAccount, companyBank, companyAddress, apiUtil, NewBillSelectManagerAddActivity.this, loadingPop);

                    }
                } else {//修改

                    if (isPersonal == 0) {//公司


                        presenter.submitInvoice(customerInvoiceInfoId, isDefault, "1", companyTitleNameTxt, companyTitle, companyParagraph, companyPhone, companyBankAccount, companyBank, companyAddress, apiUtil, NewBillSelectManagerAddActivity.this, loadingPop);

                    } else {//个人


                        presenter.submitInvoice(customerInvoiceInfoId, isDefault, "2", companyTitleNameTxt, companyTitle, companyParagraph, companyPhone, companyBankAccount, companyBank, companyAddress, apiUtil, NewBillSelectManagerAddActivity.this, loadingPop);
                    }

                }
            }
        };

        setListener(titleBarData);
        // Labels the title bar's right action, which triggers onRightClick above.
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
        // An absent extra yields 9999, which takes the edit branch below.
        billType = intent.getIntExtra("isaddOrupdateflagkey", 9999);
        if (billType == 1) {//添加
            // isPersonal still holds its initial 0 here, so add mode always shows the company
            // fields, separators and help row first.
            if (isPersonal == 0) {//公司
                //公司
                billTitleNameLay.setVisibility(View.GONE);
                billCompanyTitleNameLay.setVisibility(View.VISIBLE);
                billCompanyParagraphNameLay.setVisibility(View.VISIBLE);
                billcompanyshowlay.setVisibility(View.VISIBLE);
                billMyselfImag.setImageResource(R.drawable.bill_selected_no);
                billCompanyImag.setImageResource(R.drawable.bill_unselected_yes);
                //显示分割线
                viewfengetwo.setVisibility(View.VISIBLE);
                viewfeagethree.setVisibility(View.VISIBLE);
                billaddproplelay.setVisibility(View.VISIBLE);
            }
            // isDefault is also still 0 in add mode, so the switch starts in the off image.
            if (isDefault == 0) {

                switchImagYesOrNo.setImageResource(R.drawable.swich_no);
            }
            listener.titleText.setText("添加抬头");
        } else {//修改
            // Edit mode needs these extras from the caller: the record id, the type code "1" or
            // "2", the default flag, and the record itself.
            customerInvoiceInfoId = intent.getStringExtra("customerInvoiceInfoIdkey");
            String invoiceType = intent.getStringExtra("ispersonorcompanykey");//1公司2个人
            int defaultFlags = intent.getIntExtra("isdefaultkey", 99999);//1是默认
            // resultBean is read in both type cases without a null check. The caller must
            // therefore pass it whenever the type is "1" or "2".
            NewBillGetDataModel.ResultBean resultBean = (NewBillGetDataModel.ResultBean) intent.getSerializableExtra("mNewBillGetDataModelkey");//序列化

            isDefault = defaultFlags;
            // A missing isdefaultkey gives 99999, which matches neither case, so the switch image
            // is left unchanged.
            switch (isDefault) {//1是默认，0不默认
                case 0:
                    switchImagYesOrNo.setImageResource(R.drawable.swich_no);
                    break;
                case 1:
                    switchImagYesOrNo.setImageResource(R.drawable.swich_yes);
                    break;
            }

            // Switching on a String needs invoiceType to be non-null. A value other than "1" or
            // "2" matches no case, leaving the fields empty and isPersonal at 0.
            switch (invoiceType) {//1公司2个人
                case "1":
                    //是公司发票
                    billMyselfLay.setEnabled(false);
                    billMyselfLay.setClickable(false);
                    billMyselfLay.setVisibility(View.GONE);


                    //设置数据
                    billCompanyTitleNameTxt.setText(resultBean.getCompanyTitle());
                    billCompanyParagraphNameTxt.setText(resultBean.getCompanyTax());
                    billCompanyPhoneNameTxt.setText(resultBean.getTelephone());
                    billCompanyAdressNameTxt.setText(resultBean.getCompanyAddress());
                    billCompanyBankNameTxt.setText(resultBean.getCompanyBank());
                    billCompanyBankAmountnameTxt.setText(resultBean.getCompanyAccount());


                    //公司
                    isPersonal = 0;
                    billTitleNameLay.setVisibility(View.GONE);
                    billCompanyTitleNameLay.setVisibility(View.VISIBLE);
                    billCompanyParagraphNameLay.setVisibility(View.VISIBLE);
                    billcompanyshowlay.setVisibility(View.VISIBLE);
                    billMyselfImag.setImageResource(R.drawable.bill_selected_no);
                    billCompanyImag.setImageResource(R.drawable.bill_unselected_yes);
                    //显示分割线
                    viewfengetwo.setVisibility(View.VISIBLE);
                    viewfeagethree.setVisibility(View.VISIBLE);
                    billaddproplelay.setVisibility(View.VISIBLE);
                    break;


                case "2":
                    //是个人抬头
                    billCompanyLay.setEnabled(false);
                    billCompanyLay.setClickable(false);
                    billCompanyLay.setVisibility(View.GONE);


                    //设置数据

                    billSendAddressTxt.setText(resultBean.getPersonalTitle());
                    //个人
                    isPersonal = 1;
                    viewfengetwo.setVisibility(View.GONE);
                    viewfeagethree.setVisibility(View.GONE);
                    billMyselfImag.setImageResource(R.drawable.bill_unselected_yes);
                    billCompanyImag.setImageResource(R.drawable.bill_selected_no);
                    billTitleNameLay.setVisibility(View.VISIBLE);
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
        return R.layout.activity_new_bill_select_manager_add;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before onRightClick calls submitInvoice on it.
        presenter = new AddInvoicePresenterImpl();
    }


    /**
     * Handles the two type selectors, the default switch and the help row. Each type case sets
     * isPersonal and the layout that goes with it.
     */
    @OnClick({R.id.bill_company_lay, R.id.bill_myself_lay, R.id.switch_imag_yes_or_no, R.id.bill_add_proplem_use_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bill_company_lay://公司
                // Clears the personal title so it is not submitted alongside the company data.
                billSendAddressTxt.setText("");
                isPersonal = 0;
                billTitleNameLay.setVisibility(View.GONE);
                billCompanyTitleNameLay.setVisibility(View.VISIBLE);
                billCompanyParagraphNameLay.setVisibility(View.VISIBLE);
                billcompanyshowlay.setVisibility(View.VISIBLE);
                billMyselfImag.setImageResource(R.drawable.bill_selected_no);
                billCompanyImag.setImageResource(R.drawable.bill_unselected_yes);
                //显示分割线
                viewfengetwo.setVisibility(View.VISIBLE);
                viewfeagethree.setVisibility(View.VISIBLE);
                billaddproplelay.setVisibility(View.VISIBLE);
                break;
            case R.id.bill_myself_lay://个人
                //清空公司数据
                isPersonal = 1;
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
                billTitleNameLay.setVisibility(View.VISIBLE);
                billCompanyTitleNameLay.setVisibility(View.GONE);
                billCompanyParagraphNameLay.setVisibility(View.GONE);
                billcompanyshowlay.setVisibility(View.GONE);
                billaddproplelay.setVisibility(View.GONE);

                break;
            case R.id.switch_imag_yes_or_no://默认开关
                // Flips between the two known values. For example, 0 shows the yes image and
                // becomes 1, and a second tap returns it to 0. Any other value, such as 99999 from
                // a missing extra, is left unchanged.
                if (isDefault == 0) {
                    switchImagYesOrNo.setImageResource(R.drawable.swich_yes);
                    isDefault = 1;
                } else if (isDefault == 1) {
                    switchImagYesOrNo.setImageResource(R.drawable.swich_no);
                    isDefault = 0;
                }
                break;
            case R.id.bill_add_proplem_use_lay:
                String messageString1 = "国家税务总局规定:2017年7月1日起,开具增值税普通发票,需提供单位抬头与税号;开具增值税专用发票,需提供单位完整信息。请咨询单位财务部门获取相关信息";
                String messageString2 = "知道了";
                // Passes an empty cancel text, so only the confirm text is supplied for this
                // notice.
                showProblemDialog(messageString1, messageString2, "");

                break;
        }
    }


    /**
     * Builds the dialog's content in createData from the three arguments. The confirm button only
     * dismisses the dialog.
     */
    private void showProblemDialog(String message, String sureText, String cancelText) {

        if (!isDialogShown) {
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
                    isDialogShown = false;

                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNeutralListener(null).create().show();
            isDialogShown = true;
        }

    }


    /**
     * Called with the presenter's save response. Only status code "0" counts as success. Any other
     * code leaves the screen open with no message.
     */
    @Override
    public void onSaveSuccess(NewCommonDataModel bean) {


        String code = bean.getStatus().getCode();//状态码

        if (TextUtils.equals(code, "0")) {

            String desc = bean.getStatus().getDesc();//系统描述
            // Shows the server's description text, not a fixed message.
            showToast(desc);
            //设置回传
            Intent intent = new Intent();
            // Returns result code 90909 with an empty intent, which the starting activity can
            // check in onActivityResult before this screen finishes.
            setResult(90909, intent);
            finish();
        }
    }
}
