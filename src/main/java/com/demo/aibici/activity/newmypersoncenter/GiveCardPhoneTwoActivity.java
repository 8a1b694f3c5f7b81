/*
 * Lets the user transfer a membership card to another person by mobile number. The card id and
 * name arrive as intent extras, and a text watcher switches the submit button's enabled state and
 * background as the number field becomes empty or non-empty. Submit checks the number's format,
 * then asks for confirmation in a custom dialog; confirming passes the id and number to the
 * presenter, which reports back through onGiveCardSuccess. A success code of "0" opens a result
 * dialog whose share option builds a transfer link and shares it to WeChat through the UMeng share
 * API. The contact icon opens a contact-list screen instead: on API 23 and up it goes through the
 * runtime READ_CONTACTS request, and below that through a trial query. A denied or empty result
 * shows one settings dialog, guarded by a flag.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.model.GiveCardPhoneResultModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.myview.dialog.TextTwoDialog;
import com.demo.aibici.utils.AppInstallUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.validate.PhoneValidator;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class GiveCardPhoneTwoActivity extends NewMyBaseMvpActivity<GiveCardPhonePresenterImpl> implements GiveCardPhoneContract.GiveCardPhoneView {

    @BindView(R.id.card_number)
    EditText cardNumberEdit;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.contact_img)
    ImageView contactBtn;
    @BindView(R.id.give_record_btn)
    TextView giveRecordBtn;

    private boolean pendingFlag = false;
    /**
     * Card id from the launching intent. It is sent with each give request and forwarded to the
     * contact screen as CARD_ID.
     */
    private String customerCardId;
    private String cardName;
    /**
     * Filled when the share option in the success dialog is tapped, just before shareToPlatform
     * reads it.
     */
    private String shareUrl;
    private String shareContent;
    /**
     * Kept in a field so that the share callback can dismiss it after a completed share.
     */
    private AlertDialog successDialog;
    /**
     * Set once the permission dialog is shown and cleared by its extra and cancel listeners, so
     * repeated denials do not stack dialogs.
     */
    private boolean permissionDialogShown = false;
    /**
     * Description line of the shared web card; shareContent supplies the title.
     */
    private String shareText = "省时又省力,来自好友的墙裂推荐！";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_card_phone;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before the confirm dialog's sure button calls giveCard on it.
        presenter=new GiveCardPhonePresenterImpl();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        setListener(new ImageTitleBarHolder(activity,R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {
            }
        });
        // The title bar views come from the listener that setListener just installed, so these
        // lines must follow that call.
        listener.titleText.setText("转赠卡片");
        listener.rightText.setVisibility(View.GONE);
        initCardNumberWatcher();
        Intent intent = getIntent();
        // getStringExtra returns null when the launching intent omits the key, so either field can
        // be null.
        customerCardId = intent.getStringExtra("CUSTOMER_CARD_ID");
        cardName = intent.getStringExtra("CARD_NAME");

    }

    private void initCardNumberWatcher() {
        cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only emptiness is checked here; the phone format is validated when submit is
                // tapped.
                if(!TextUtils.isEmpty(charSequence)){
                    submitBtn.setBackground(getResources().getDrawable(R.drawable.new_keep_house_selected_use));
                    submitBtn.setEnabled(true);
                }
                else{
                    submitBtn.setBackground(getResources().getDrawable(R.drawable.enable_false_btn_bg));
                    submitBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }



    @Override
    protected void onViewCreated() {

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


    @Override
    protected void initTitle() {

    }

    @OnClick({R.id.submit_btn, R.id.contact_img, R.id.give_record_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // Trimming means a field holding only spaces counts as empty and gets the "enter
                // number" toast rather than the format error.
                String cardNumber = cardNumberEdit.getText().toString().trim();
                if(!TextUtils.isEmpty(cardNumber)){
                    if(!PhoneValidator.isMobileNumber(cardNumber.trim())){
                        showToast("手机号格式错误");
                    }
                    else{
                        // Arguments map as hint, then the cancel label "取消", then the sure label
                        // "确定", then the phone, with an empty name so the name line stays blank.
                        showCardConfirmDialog("确定将您的卡片","取消","确定",cardNumber,"");
                    }
                }
                else{
                    showToast("请输入手机号码");
                }
                break;
            case R.id.contact_img:
                // Runtime permissions exist from API 23 (M). Request code 1 is matched in
                // onRequestPermissionsResult, which opens this same contact screen when access is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(GiveCardPhoneTwoActivity.this, Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(GiveCardPhoneTwoActivity.this,
                                new String[]{Manifest.permission.READ_CONTACTS},
                                1);
                    }
                    else{
                        Intent intent = new Intent(GiveCardPhoneTwoActivity.this, PhoneContactActivity.class);
                        intent.putExtra("CARD_ID",customerCardId);
                        intent.putExtra("FROM_TYPE",2);
                        startActivity(intent);
                    }
                } else {
                    openContactPicker();
                }
                break;
            case R.id.give_record_btn:
                startActivity(new Intent(GiveCardPhoneTwoActivity.this, GiveCardRecordsActivity.class));
                break;
            default:
                break;
        }
    }

    // Below API 23 the permission can only be detected by trying to read the contacts.
    private void openContactPicker() {
        // A null cursor or zero phone rows is read as denied access, so a device with no saved
        // numbers also gets the permission dialog. Exceptions are only printed, and the finally
        // block closes the cursor on every path.
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    Intent intent = new Intent(GiveCardPhoneTwoActivity.this, PhoneContactActivity.class);
                    intent.putExtra("CARD_ID", customerCardId);
                    intent.putExtra("FROM_TYPE", 2);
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
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * rightName labels the cancel button and leftName the sure button. The views are looked up
     * only after show() and the window's setContentView, because they are found through that
     * window's content.
     */
    private void showCardConfirmDialog(String hint,String rightName,String leftName,String phone,String name){
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.give_card_confirm_layout, null);
        dialog.setView(view);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.give_card_confirm_layout);
        dialog.setCanceledOnTouchOutside(false); // 点击对话框外无法关闭dialog
        ImageView closeImg = (ImageView)dialog.findViewById(R.id.close_dialog_img);
        TextView messageTv = (TextView)dialog.findViewById(R.id.dialog_item_tv_msg);
        TextView nametTv = (TextView)dialog.findViewById(R.id.give_name_txt);
        TextView phoneTv = (TextView)dialog.findViewById(R.id.give_phone_txt);
        Button mBtnCancle = (Button)dialog.findViewById(R.id.dialog_item_btn_cancle);
        Button mBtnSure = (Button)dialog.findViewById(R.id.dialog_item_btn_sure);
        messageTv.setText(hint);
        mBtnSure.setText(leftName);
        mBtnCancle.setText(rightName);
        nametTv.setText(name);
        phoneTv.setText("赠送给"+phone+"?");
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right away; the presenter's result arrives later through
                // onGiveCardSuccess. An empty string goes as the third argument.
                presenter.giveCard(customerCardId, phone,"",apiUtil,GiveCardPhoneTwoActivity.this, loadingPop);
                dialog.dismiss();
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1, the contacts request, is handled; other codes go to the superclass.
        // An empty grantResults array, which Android returns when the request is interrupted, is
        // treated as a denial.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(GiveCardPhoneTwoActivity.this, PhoneContactActivity.class);
                intent.putExtra("CARD_ID",customerCardId);
                intent.putExtra("FROM_TYPE",2);
                startActivity(intent);
            } else {
                showPermissionDialog("拒绝通讯录权限后无法使用该功能。", "暂不", "去授权");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * All three callers pass "暂不" as sureText and "去授权" as cancelText. The positive listener only
     * dismisses the dialog, while the neutral one opens this app's system settings page.
     */
    private void showPermissionDialog(String message, final String sureText, String cancelText) {
        // This guard stops a second dialog while one is up; only the extra and cancel listeners
        // below reset it.
        if (!permissionDialogShown) {
            new TextTwoDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData textDialogData = new TextDialogBuilder.TextDialogData();
                    textDialogData.message = message;
                    textDialogData.sureText = sureText;
                    textDialogData.cancelText = cancelText;
                    return textDialogData;
                }
            }.setExtraListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    permissionDialogShown = false;
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    permissionDialogShown = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    // Opens the app-details settings page for this package, where the user can
                    // grant the contacts permission by hand.
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).create().show();
            // Set after show(), so a denial that follows while the dialog is visible is ignored.
            permissionDialogShown = true;
        }
    }

    @Override
    public void onGiveCardSuccess(GiveCardPhoneResultModel giveCardPhoneResultModel) {
        // Only status code "0" with a non-null result opens the success dialog; other codes and a
        // null result do nothing here.
        if(TextUtils.equals(giveCardPhoneResultModel.getStatus().getCode(),"0")){
            GiveCardPhoneResultModel.ResultBean resultBean = giveCardPhoneResultModel.getResult();
            if(resultBean!=null){
                showSuccessDialog(resultBean.getTransferId(),resultBean.getCardName());
            }
        }
    }

    /**
     * The cardName parameter shadows the field, so the share text uses the name returned by the
     * server rather than the one from the intent. Because the dialog is not cancelable, it closes
     * only through the close layout, which also finishes the activity, or through a completed
     * share.
     */
    private void showSuccessDialog(String transferId,String cardName){
        successDialog = new AlertDialog.Builder(this).create();
        View convertView =   getLayoutInflater().inflate(R.layout.new_give_vip_card_success, null);
        successDialog.setView(convertView);
        successDialog.show();
        successDialog.getWindow().setContentView( R.layout.new_give_vip_card_success);
        successDialog.setCancelable(false);
        successDialog.setCanceledOnTouchOutside(false);
        RelativeLayout closeLayout =(RelativeLayout) successDialog.findViewById(R.id.colse_lay);
        Button openCardBtn = (Button)successDialog.findViewById(R.id.open_card_btn);
        LinearLayout openCardLayout = (LinearLayout)successDialog.findViewById(R.id.open_card_layout);
        // The open-card button is hidden, and the layout that starts sharing is shown in its
        // place.
        openCardLayout.setVisibility(View.VISIBLE);
        openCardBtn.setVisibility(View.GONE);
        openCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share title and link are built at tap time from this result's card name and
                // transfer id; shareToPlatform then reads them from the fields.
                shareContent = "老铁,送你一张悦享"+cardName+"会员卡,试试专属私人管家服务吧。";
                shareUrl = "https://web-wechat.share.example/Areas/H5/WeiXin/givePresent.html?transferId="+transferId;
                shareToPlatform(SHARE_MEDIA.WEIXIN);

            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Receives the outcome of each share started in shareToPlatform. A completed share closes both
     * the success dialog and the activity; an error or cancel is only logged.
     */
    UMShareListener shareListener = new UMShareListener() {
        /**
         * @param shareMedia
         * @函数介绍 开始分享的时候，回调该方法
         */
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
            showToast("分享到微信");
        }

        /**
         * @param shareMedia
         * @函数介绍 只有在success的时候，调用该方法
         */

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            // Finishing here ends the transfer screen once sharing succeeds, without the user
            // needing the close button.
            finish();
            if(successDialog!=null){
                successDialog.dismiss();
            }

            LogUtils.log("plat", "platform" + shareMedia);

            String userShareSource = shareMedia.toString();
            if(!TextUtils.isEmpty(userShareSource)){
                if(userShareSource.equals("WEIXIN")){

                } else if(userShareSource.equals("WEIXIN_CIRCLE")){

                }
            }
        }

        /**
         * @param shareMedia
         * @函数介绍 分享失败的时候，调用该方法
         */
        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            String userShareSource = shareMedia.toString();
            if(!TextUtils.isEmpty(userShareSource)){
                if(userShareSource.equals("WEIXIN")){

                } else if(userShareSource.equals("WEIXIN_CIRCLE")){

                }
            }
            if(throwable!=null){
                // Only the throwable's message is logged; the user sees no error message.
                LogUtils.log("throw", "throw:" + throwable.getMessage());
            }
        }

        /**
         * @param shareMedia 平台名称
         * @函数介绍 取消分享时（用户取消）时回调
         */

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            String userShareSource = shareMedia.toString();
            Logger.log("取消分享走的-----" + userShareSource);
            if(!TextUtils.isEmpty(userShareSource)){
                if(userShareSource.equals("WEIXIN")){

                } else if(userShareSource.equals("WEIXIN_CIRCLE")){

                }
            }
        }
    };

    /**
     * The thumbnail is the app icon, and a null or empty shareUrl gives a web object with an empty
     * URL. Only WeChat and WeChat Moments are handled, so any other platform does nothing. If
     * WeChat is not installed, a toast replaces the share; otherwise results return through
     * shareListener.
     */
    private void shareToPlatform(SHARE_MEDIA shareMedia) {
        UMImage image =
                new UMImage(activity, R.drawable.icon_app);
        UMWeb web;
        if(!TextUtils.isEmpty(shareUrl)){
            web  = new UMWeb(shareUrl);
        }else{
            web = new UMWeb("");
        }
        web.setTitle(shareContent);
        web.setDescription(shareText);
        web.setThumb(image);
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!AppInstallUtils.isWeixinInstalled(context)) {
                showToast("亲,请先安装微信!");
            } else {
                new ShareAction(this).withMedia(web)
                                      .setPlatform(shareMedia)
                                      .setCallback(shareListener)
                                      .share();
            }
        }
    }


}
