/*
 * Screen where the user enters a recipient's mobile number for giving a card, either by typing it
 * or through a contact picker. initData reads the card details from the launching Intent into
 * fields, sets up the title bar, and adds a watcher that enables the submit button only while the
 * input is non-empty. On submit, the trimmed number is checked with PhoneValidator and sent with
 * the card details to NewGiveVipCardActivity. The contact icon sends the same details to
 * PhoneContactActivity, after a READ_CONTACTS check on API 23 and up or a contacts query on older
 * versions. If access fails or is denied, a dialog offers the app's settings page.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.model.NewBuyVipCarddataModel;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.myview.dialog.TextTwoDialog;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.validate.PhoneValidator;

public class GiveCardPhoneActivity extends NewMyBaseMvpActivity<CardGiftPresenterImpl>
        implements CardGiftContract.CardGiftView {

    @BindView(R.id.card_number)
    EditText cardNumberEdit;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.give_record_btn)
    TextView giveRecordBtn;
    @BindView(R.id.contact_img)
    ImageView contactBtn;
    /**
     * Card fields copied from the launching Intent in initData and forwarded unchanged to
     * NewGiveVipCardActivity or PhoneContactActivity.
     */
    private NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean priceSetting;
    private String cardId;
    private String cardBuyData;
    private String cardName;
    private int jumpFlag;
    /**
     * Stops showPermissionDialog from stacking a second dialog; it is set after show and cleared
     * from the dialog's extra and cancel callbacks.
     */
    private boolean isDialogShowing = false;


    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_card_phone;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        // When the device has a navigation bar, full-screen mode is switched off again and the bar
        // is colored black; both branches apply the same settings.
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        Intent intent = getIntent();
        // Missing extras give null, or 0 for the int flag, and those values are forwarded as they
        // are.
        priceSetting = (NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean) intent.getSerializableExtra("selectedbuycarddatakey");
        cardId = intent.getStringExtra("BusinessCardIdkeyintent");
        cardBuyData = intent.getStringExtra("cardbuykeydatabeannew");
        cardName = intent.getStringExtra("cardbuykeydatabeannewfullname");
        jumpFlag = intent.getIntExtra("isjumpflagkeynewStr", 0);

        ImageTitleBarHolder imageTitleBarHolder = new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                // Reports the back press, with this card's id, through EventReporter before finish
                // closes the screen.
                EventReporter.reportEvent(GiveCardPhoneActivity.this,
                        3, cardId, "ZZ", "001",
                        "\u8d60\u9001\u5361\u7247\u586b\u624b\u673a\u53f7\u9875\u9762\u8fd4\u56de");

                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        };
        setTitleBar(imageTitleBarHolder);
        listener.titleText.setText("\u8f6c\u8d60\u5361\u7247");
        listener.rightText.setVisibility(View.GONE);

        addCardNumberWatcher();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {

    }

    private void addCardNumberWatcher() {
        cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check is on the raw text, so spaces alone enable the button; the click
                // handler's trim catches that case, for example "  " trims to "" and shows the
                // empty-input toast.
                if (!TextUtils.isEmpty(s)) {
                    submitBtn.setBackground(getResources().getDrawable(R.drawable.new_keep_house_selected_use));
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setBackground(getResources().getDrawable(R.drawable.enable_false_btn_bg));
                    submitBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
    }

    @OnClick({R.id.submit_btn, R.id.contact_img, R.id.give_record_btn})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.submit_btn:
                //提交号码
                EventReporter.reportEvent(this,
                        3, cardId, "ZZ", "002",
                        "\u8d60\u9001\u5361\u7247\u63d0\u4ea4\u624b\u673a\u53f7");

                String number = cardNumberEdit.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                    return;
                }
                // Only a number that passes PhoneValidator.isMobileNumber goes on; otherwise a
                // format toast is shown and no screen opens.
                if (!PhoneValidator.isMobileNumber(number.trim())) {
                    showToast("\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef");
                    return;
                }
                // NAME is sent empty and the jump flag as 0, whatever jumpFlag holds.
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectedbuycarddatakey", priceSetting);
                bundle.putString("BusinessCardIdkeyintent", cardId);
                bundle.putString("cardbuykeydatabeannew", cardBuyData);
                bundle.putString("cardbuykeydatabeannewfullname", cardName);
                bundle.putString("NUMBER", number);
                bundle.putString("NAME", "");
                bundle.putInt("isjumpflagkeynewStr", 0);
                openActivityWithBundle(NewGiveVipCardActivity.class, bundle, false);

                break;
            case R.id.give_record_btn:
                intent = new Intent(this, GiveCardRecordsActivity.class);
                startActivity(intent);
                break;
            case R.id.contact_img:
                int currentapiVersion16 = Build.VERSION.SDK_INT;
                if (currentapiVersion16 >= Build.VERSION_CODES.M) { // 6.0才用动态权限，否则还是直接进
                    // Without the permission, the request uses code 1, which
                    // onRequestPermissionsResult matches so it can go on to the picker once access
                    // is granted.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                    } else {
                        intent = new Intent(this, PhoneContactActivity.class);
                        intent.putExtra("FROM_TYPE", 1);
                        intent.putExtra("selectedbuycarddatakey", priceSetting);
                        intent.putExtra("CARD_ID", cardId);
                        intent.putExtra("cardbuykeydatabeannew", cardBuyData);
                        intent.putExtra("cardbuykeydatabeannewfullname", cardName);
                        intent.putExtra("isjumpflagkeynewStr", 0);
                        startActivity(intent);
                    }
                } else {
                    // Below API 23 there is no runtime prompt, so openContacts probes the contacts
                    // provider instead.
                    openContacts();
                }
                break;
            default:
                break;
        }
    }

    private void openContacts() {

        Cursor cursor = null;
        try {
            // Queries all phone rows only to learn whether any can be read; the rows themselves
            // are not used.
            cursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    null, null, null);
            if (null != cursor) {
                // Zero rows and a null cursor are both treated as refused access and lead to the
                // settings dialog, so a device with no contacts also sees it.
                if (cursor.getCount() > 0) {
                    Intent intent = new Intent(this, PhoneContactActivity.class);
                    intent.putExtra("FROM_TYPE", 1);
                    intent.putExtra("selectedbuycarddatakey", priceSetting);
                    intent.putExtra("CARD_ID", cardId);
                    intent.putExtra("cardbuykeydatabeannew", cardBuyData);
                    intent.putExtra("cardbuykeydatabeannewfullname", cardName);
                    intent.putExtra("isjumpflagkeynewStr", 0);
                    startActivity(intent);
                } else {
                    showPermissionDialog("拒绝通讯录权限后无法使用该功能。", "暂不", "去授权");
                }
            } else {

                showPermissionDialog("拒绝通讯录权限后无法使用该功能。", "暂不", "去授权");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled here; other codes go to the superclass.
        if (requestCode == 1) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, PhoneContactActivity.class);
                intent.putExtra("FROM_TYPE", 1);
                intent.putExtra("selectedbuycarddatakey", priceSetting);
                intent.putExtra("CARD_ID", cardId);
                intent.putExtra("cardbuykeydatabeannew", cardBuyData);
                intent.putExtra("cardbuykeydatabeannewfullname", cardName);
                intent.putExtra("isjumpflagkeynewStr", 0);
                startActivity(intent);
            } else {
                showPermissionDialog("拒绝通讯录权限后无法使用该功能。", "暂不", "去授权");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Does nothing while a dialog from this method is still flagged as showing, so repeated
     * denials give a single dialog.
     */
    private void showPermissionDialog(String message, String sureText, String cancelText) {
        if (!isDialogShowing) {
            new TextTwoDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = message;
                    data.sureText = sureText;
                    data.cancelText = cancelText;
                    return data;
                }

            }
                    .setExtraListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isDialogShowing = false;
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            isDialogShowing = false;
                        }
                    })
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button only closes the dialog.
                            dialog.dismiss();
                        }
                    })
                    .setNeutralListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The neutral button opens this app's system details page, where the
                            // contacts permission can be granted by hand.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }).create().show();
            // Set after show() so the guard at the top blocks further calls until a callback
            // clears it.
            isDialogShowing = true;
        }
    }

}
