/*
 * Lets the user assemble an invoice request from three picks: an invoice title, a recipient and a
 * mailing address. Tapping a row opens the matching picker screen for a result. onActivityResult
 * stores the returned model object and shows one field of it. The right title-bar action bundles
 * all three objects, null for any not yet picked, and returns them to the caller with result code
 * 2222. The three beans are the state shared by the click handler, the result handler and the save
 * action.
 */
package com.demo.aibici.activity.newissuebillabout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.newlinkmanabout.NewLinkManMangerActivity;
import com.demo.aibici.activity.newreceiveAddress.NewReceiveAddressManagerActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.model.NewAddressListModel;
import com.demo.aibici.model.NewBillGetDataModel;
import com.demo.aibici.model.NewLinkManDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;

/**
 * The layout comes from getLayoutId and setup from initData; the other base-class hooks shown here
 * are left empty.
 */
public class NewIssueBillActivity extends NewMyBaseMvpActivity {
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
    @BindView(R.id.bill_top_txt)
    TextView billTopTxt;
    @BindView(R.id.click_bill_top_select)
    ImageView clickBillTopSelect;
    @BindView(R.id.bill_title_lay)
    RelativeLayout billTitleLay;
    @BindView(R.id.bill_receive_people_txt)
    TextView billreceivepeopleTxt;
    @BindView(R.id.bill_receive_people_lay)
    RelativeLayout billreceivepeople;
    @BindView(R.id.bill_send_address_txt)
    TextView billSendAddressTxt;
    @BindView(R.id.click_bill_send_address_select)
    ImageView clickBillSendAddressSelect;
    @BindView(R.id.bill_send_adress_lay)
    RelativeLayout billSendAdressLay;
    @BindView(R.id.switch_imag_yes_or_no)
    ImageView switchImagYesOrNo;


    private String fromWhereKey;
    /**
     * Each of these stays null until its picker returns a matching result, and is replaced each
     * time one does.
     */
    private NewLinkManDataModel.ResultBean linkManBean; //收票人
    private NewAddressListModel.ResultBean addressBean; //寄票地址
    private NewBillGetDataModel.ResultBean billBean; //开票明细表头

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_issue_bill;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        fromWhereKey = getIntent().getStringExtra("isfromwherekey");
        immersionBar.fullScreen(true).init();
        // The holder is bound to the included title layout. Its left action finishes without
        // setResult, so the caller receives a cancelled result with no data.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {

                @Override
                public void onLeftClick() {
                    NewIssueBillActivity.this.finish();
                }

                @Override
                public void onRightClick() {
                    if (TextUtils.equals("isfromwherekey", "2")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("maddressdatakeynew", addressBean); //寄票地址
                        bundle.putSerializable("linkmandatamodelkeynew", linkManBean); //收票人
                        bundle.putSerializable("billdatamodelkeynew", billBean); //开票数据
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        // Any bean the user never picked is stored as null, so the caller must
                        // handle each of the three keys being empty.
                        NewIssueBillActivity.this.setResult(2222, intent);
                        NewIssueBillActivity.this.finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("maddressdatakeynew", addressBean); //寄票地址
                        bundle.putSerializable("linkmandatamodelkeynew", linkManBean); //收票人
                        bundle.putSerializable("billdatamodelkeynew", billBean); //开票数据
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        NewIssueBillActivity.this.setResult(2222, intent);
                        NewIssueBillActivity.this.finish();
                    }
                }

                @Override
                public void onOtherClick() {

                }
            });
        // Sets the title bar's heading and its right-hand label.
        listener.titleText.setText("发票开具");
        listener.rightText.setText("保存");
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initTitle() {

    }

    /**
     * Bound to four views. The first three open a picker for a result, each under its own request
     * code (3131, 1133, 2222); the switch case has no action.
     */
    @OnClick({R.id.bill_title_lay, R.id.bill_receive_people_lay, R.id.bill_send_adress_lay, R.id.switch_imag_yes_or_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bill_title_lay:  //开票抬头
                startActivityForResult(new Intent(this, NewBillSelectManagerActivity.class), 3131);
                break;
            case R.id.bill_receive_people_lay:  //收票人
                Intent intent = new Intent(this, NewLinkManMangerActivity.class);
                // Passes "1" under the select key to the contact screen. The chosen contact comes
                // back through onActivityResult under result code 3311.
                intent.putExtra("isselectlinkmankey", "1");
                startActivityForResult(intent, 1133);
                break;
            case R.id.bill_send_adress_lay:  //寄票地址
                Intent adreessintent = new Intent(this, NewReceiveAddressManagerActivity.class);
                adreessintent.putExtra("isselectaddresskey", "1");
                startActivityForResult(adreessintent, 2222);
                break;
            case R.id.switch_imag_yes_or_no:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2121) { //地址
            //这里收获地址数据,获取返回的数据
            if (data != null) {
                // A new address replaces the previous addressBean. A null extra leaves it null and
                // the shown text unchanged.
                addressBean = (NewAddressListModel.ResultBean) data.getExtras().getSerializable("selectAddressadata");
                if (addressBean != null) {
                    // The parts are joined with no separator: for province "P", city "C", area "A"
                    // and address "12 Road", the row shows "PCA12 Road".
                    billSendAddressTxt.setText(addressBean.get_province() + addressBean.get_city() + addressBean.get_area() + addressBean.getAddress());
                }
            }

        } else if (resultCode == 3311) { //收票人
            if (data != null) {
                // Only the contact's real name is shown, but the whole bean is kept for the save
                // bundle.
                linkManBean = (NewLinkManDataModel.ResultBean) data.getExtras().getSerializable("newlinkmandatamodel");
                if (linkManBean != null) {
                    billreceivepeopleTxt.setText(linkManBean.getRealName());
                }
            }
        } else if (resultCode == 11111)  //开票抬头
        {
            if (data != null) {
                billBean = (NewBillGetDataModel.ResultBean) data.getExtras().getSerializable("newbilldatamodelkey");
                if (billBean != null) {
                    // Title type "1" shows the company title and "2" the personal title. Any other
                    // type leaves the shown text as it was, although billBean has already been
                    // replaced.
                    switch (billBean.getTitleType()) {
                        case "1": //企业
                            billTopTxt.setText(billBean.getCompanyTitle());
                            break;
                        case "2": //个人
                            billTopTxt.setText(billBean.getPersonalTitle());
                            break;
                    }
                }
            }
        }
    }
}
