/*
 * Lets the user pick a phone contact to receive a card. loadData reads every phone row from the
 * contacts provider into a sorted list, shown in a ListView with a letter side bar. Tapping a
 * contact either forwards the purchase extras and the chosen number and name to
 * NewGiveVipCardActivity (fromType 1), or asks for confirmation and calls the presenter's
 * giveCard. The presenter answers through showGiveCardResult, which opens a success dialog. That
 * dialog closes this screen and an earlier one in ActivityStack, and when fromType is not 1 it
 * shares a link to the transfer first.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.demo.aibici.R;
import com.demo.aibici.adapter.ContactAdapter;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.model.ContactUserInfoBean;
import com.demo.aibici.model.GiveCardPhoneResultModel;
import com.demo.aibici.model.NewBuyVipCarddataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.AppInstallUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.tabcontact.SideBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @类名：PhoneContactActivity
 * @功能描述：赠送卡片手机通讯录选择
 */

public class PhoneContactActivity extends NewMyBaseMvpActivity<GiveCardPresenter>  implements GiveCardContract.View2 {

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.side_bar)
    SideBar sideBar;

    /**
     * The same list instance is handed to ContactAdapter, so side bar positions found by scanning
     * it match adapter rows.
     */
    private List<ContactUserInfoBean> contactList = new ArrayList<>();
    private ContactAdapter contactAdapter;
    private boolean isLoaded = false;

    /**
     * Decides what a contact tap does: 1 opens NewGiveVipCardActivity, any other value shows the
     * confirm dialog and calls giveCard directly.
     */
    private int fromType; // 0=直接赠送, 1=购买增送
    /**
     * Read from the CARD_ID extra; sent to giveCard and forwarded as BusinessCardIdkeyintent on
     * the purchase path.
     */
    private String cardId;
    private int jumpFlag;
    /**
     * This field, cardBuyData and priceSetting are only relayed unchanged to
     * NewGiveVipCardActivity when fromType is 1.
     */
    private String cardBuyFullName;
    private String cardBuyData;
    private NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean priceSetting;

    private AlertDialog dialog;
    /**
     * shareText and shareUrl are filled in by the success dialog just before shareToPlatform reads
     * them.
     */
    private String shareText;
    private String shareUrl;
    private String shareDescription = "省时又省力,来自好友的墙裂推荐！";
    private boolean isSharing = false;

    /**
     * onStart shows a toast, onResult and onCancel log the platform name, and onError logs the
     * throwable's message when one is given.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
            showToast("分享到微信");
        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            LogUtils.log("plat", "platform" + platform);
            String plat = platform.toString();
            if (TextUtils.isEmpty(plat)) {
            } else if (plat.equals("WEIXIN")) {
            } else if (plat.equals("WEIXIN_CIRCLE")) {
            }
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA shareMedia, Throwable throwable) {
            String plat = shareMedia.toString();
            if (TextUtils.isEmpty(plat)) {
            } else if (plat.equals("WEIXIN")) {
            } else if (plat.equals("WEIXIN_CIRCLE")) {
            }
            //分享失败的时后调用
            if (throwable != null) {
                LogUtils.log("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
            String plat = shareMedia.toString();
            Logger.log("取消分享走的-----" + plat);
            if (TextUtils.isEmpty(plat)) {
            } else if (plat.equals("WEIXIN")) {
            } else if (plat.equals("WEIXIN_CIRCLE")) {
            }
        }
    };

    /**
     * 以链接形式分享到微信
     */
    private void shareToPlatform(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

        // Builds a web link share with the app icon as thumbnail, titled with shareText and
        // described by shareDescription. Only SHARE_MEDIA.WEIXIN goes further: if
        // AppInstallUtils.isAppInstalled fails a toast is shown, otherwise a ShareAction with
        // shareListener is sent. Any other platform does nothing.
        com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(activity, R.drawable.icon_app);
        com.umeng.socialize.media.UMWeb web;
        // A null or empty shareUrl gives a UMWeb with an empty link instead of passing the unset
        // value.
        if (!TextUtils.isEmpty(shareUrl)) {
            web = new com.umeng.socialize.media.UMWeb(shareUrl);
        } else {
            web = new com.umeng.socialize.media.UMWeb("");
        }
        web.setTitle(shareText);
        web.setDescription(shareDescription);
        web.setThumb(image);

        //只处理微信分享，需先安装微信
        if (share_media == com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN) {
            //web，默认的还是以链接形式分享
            if (!AppInstallUtils.isAppInstalled(context)) {
                showToast("亲,请先安装微信!");
            } else {
                new ShareAction(this)
                        .withMedia(web)
                        .setPlatform(share_media)
                        .setCallback(shareListener)
                        .share();
            }
        }
    }


    /**
     * Reads the launch extras and sets up the title bar. Extras guarded by hasExtra keep their
     * defaults (null strings, null priceSetting, 0) when absent.
     */
    @Override
    protected void initData() {
        //设置当前Activity界面布局（沉浸式解决方案）
        immersionBar.fullScreen(true).init();

        // On devices with a navigation bar, full screen is switched off again and the bar is
        // coloured black, whatever the earlier fullScreen flag was.
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        Intent intent = getIntent();
        cardId = intent.getStringExtra("CARD_ID");
        // A missing FROM_TYPE defaults to 0, which selects the direct give path in the contact
        // click handler.
        fromType = intent.getIntExtra("FROM_TYPE", 0);
        if (intent.hasExtra("selectedbuycarddatakey")) {
            priceSetting = (NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean) intent
                    .getSerializableExtra("selectedbuycarddatakey");
        }

        if (intent.hasExtra("cardbuykeydatabeannew")) {
            cardBuyData = intent.getStringExtra("cardbuykeydatabeannew");
        }

        if (intent.hasExtra("cardbuykeydatabeannewfullname")) {
            cardBuyFullName = intent.getStringExtra("cardbuykeydatabeannewfullname");
        }

        if (intent.hasExtra("isjumpflagkeynewStr")) {
            jumpFlag = intent.getIntExtra("isjumpflagkeynewStr", 0);

        }

        //设置标题栏监听
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            // The back control just closes this screen, with no result returned.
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
        listener.titleText.setText("选择好友");
        listener.rightView.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }


    /**
     * Contacts are read here, after initData has stored fromType and cardId, so the click handler
     * created in loadContacts sees those values.
     */
    @Override
    protected void loadData() {
        loadContacts();
    }

    /**
     * 确认赠送对话框
     */
    private void showConfirmDialog(String titlemsg, String cancleBtnText, String sureBtnText, final String phone
            , final String name) {
        // Built as a fresh local dialog on each call. The Sure button starts the transfer for the
        // captured phone and name, while the close icon and Cancel button only dismiss.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dlayout = getLayoutInflater().inflate(R.layout.give_card_confirm_layout, null);
        dialog.setView(dlayout);
        dialog.show();
        Window window = dialog.getWindow();
        // The window content is set after show(), and all child views below are looked up through
        // that window rather than through dlayout.
        dialog.getWindow().setContentView(R.layout.give_card_confirm_layout);
        // Touching outside does not close the dialog; the close icon, Cancel or Sure are the
        // intended exits.
        dialog.setCanceledOnTouchOutside(false);
        ImageView closeDialogImg = (ImageView) window.findViewById(R.id.close_dialog_img);
        TextView dialogMsgText = (TextView) window.findViewById(R.id.dialog_item_tv_msg);
        TextView giveNameText = (TextView) window.findViewById(R.id.give_name_txt);
        TextView givePhoneText = (TextView) window.findViewById(R.id.give_phone_txt);
        Button dialogCancleBtn = (Button) window.findViewById(R.id.dialog_item_btn_cancle);
        Button dialogSureBtn = (Button) window.findViewById(R.id.dialog_item_btn_sure);
        dialogMsgText.setText(titlemsg);
        dialogSureBtn.setText(sureBtnText);
        dialogCancleBtn.setText(cancleBtnText);
        // For example, a name of Li gives the label 赠送给Li, and the phone line wraps the number in
        // brackets followed by a question mark.
        giveNameText.setText("赠送给" + name);
        givePhoneText.setText("(" + phone + ")?");
        dialogSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dismiss; its reply comes back later through
                // showGiveCardResult, with loadingPop as progress.
                presenter.giveCard(cardId, phone, name, apiUtil, PhoneContactActivity.this, loadingPop);
                dialog.dismiss();
            }
        });

        closeDialogImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_contact;
    }

    @Override
    protected void initViews() {
        presenter = new GiveCardPresenter();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Only a status code equal to the string "0" and a non-null result open the success dialog;
     * any other code or a missing result leaves the screen unchanged.
     */
    @Override
    public void showGiveCardResult(GiveCardPhoneResultModel giveCardResultModel) {
        String code = giveCardResultModel.getStatus().getCode();
        if (TextUtils.equals(code, "0")) {
            GiveCardPhoneResultModel.ResultBean result = giveCardResultModel.getResult();
            if (result != null) {
                showGiveSuccessDialog(result.getTransferId(), result.getCardName());
            }
        }
    }

    //转赠成功后跳到的对话框
    private void showGiveSuccessDialog(final String transferId, final String cardName) {
        // Neither the back key nor an outside touch closes this dialog, so the user must use the
        // open-card area or the close area, and both end this activity.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dlayout = getLayoutInflater().inflate(R.layout.new_give_vip_card_success, null);
        dialog.setView(dlayout);
        dialog.show();
        Window window = dialog.getWindow();
        dialog.getWindow().setContentView(R.layout.new_give_vip_card_success);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        RelativeLayout colseLay = (RelativeLayout) window.findViewById(R.id.colse_lay);
        LinearLayout openCardLayout = (LinearLayout) window.findViewById(R.id.open_card_layout);
        // The open-card layout is the clickable target; its inner button is hidden.
        openCardLayout.setVisibility(View.VISIBLE);
        Button openCardBtn = (Button) window.findViewById(R.id.open_card_btn);
        openCardBtn.setVisibility(View.GONE);

        openCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Purchase flow (fromType 1) just closes the dialog, GiveCardPhoneActivity and
                // this screen. The direct flow shares first, then closes GiveCardPhoneTwoActivity
                // and this screen.
                if (fromType == 1) {
                    dialog.dismiss();
                    ActivityStack.getInstance().finishActivity(GiveCardPhoneActivity.class);
                    finish();
                } else {
                    shareText = "老铁,送你一张乐享" + cardName + "会员卡,试试专属私人管家服务吧。";
                    // The transferId is added as a query parameter, so the shared link points at
                    // this specific transfer.
                    shareUrl = "https://web-wechat.giftcard.example/Areas/H5/WeiXin/givePresent.html?transferId=" + transferId;
                    // shareText and shareUrl must be set before this call because shareToPlatform
                    // reads them from the fields.
                    shareToPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
                    ActivityStack.getInstance().finishActivity(GiveCardPhoneTwoActivity.class);
                    finish();
                    dialog.dismiss();
                }
            }
        });

        // Closes without sharing, but finishes the same earlier activity that the open-card path
        // would, chosen by fromType.
        colseLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (fromType == 1) {
                    ActivityStack.getInstance().finishActivity(GiveCardPhoneActivity.class);
                } else {
                    ActivityStack.getInstance().finishActivity(GiveCardPhoneTwoActivity.class);
                }
                finish();
            }
        });
    }


    /**
     * 加载联系人
     */
    private void loadContacts() {
        // Each Phone data row becomes one entry, so a contact with two numbers appears twice. Any
        // exception is printed and the list stays as far as it was built, and the cursor is always
        // closed in finally.
        Cursor cursor = null;
        try {
            // Null projection, selection and sort order request every column of every phone row;
            // ordering is done afterwards by Collections.sort.
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    //联系人名称
                    String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    //联系人电话号码，去除空格和横线
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "").replaceAll("-", "");

                    // The last two constructor arguments are passed as empty strings for every
                    // contact.
                    ContactUserInfoBean contactUserInfoBean = new ContactUserInfoBean(contactName, number, "", "");
                    contactList.add(contactUserInfoBean);
                }

                // Sorting uses ContactUserInfoBean's natural ordering, and the side bar lookup
                // below depends on the list already being in this order.
                Collections.sort(contactList);
                contactAdapter = new ContactAdapter(contactList, this);
                listView.setAdapter(contactAdapter);
                sideBar.setOnStrSelectCallBack(new SideBar.OnStrSelectListener() {
                    @Override
                    public void onStrSelect(int position, String selectStr) {
                        // Scans for the first contact whose first letter matches the selected one,
                        // ignoring case, and scrolls there; if no contact matches, the list does
                        // not move.
                        for (int i = 0; i < contactList.size(); i++) {
                            if (selectStr.equalsIgnoreCase(contactList.get(i).getFirstLetter())) {
                                listView.setSelection(i);
                                break;
                            }
                        }
                    }
                });
                contactAdapter.setOnContactClickListener(new ContactAdapter.OnContactClickListener() {
                    @Override
                    public void onContactClick(String number, String name) {
                        // The purchase path forwards the purchase extras, the card id and the
                        // chosen number and name, and always sets isjumpflagkeynewStr to 0
                        // whatever jumpFlag was read.
                        if (fromType == 1) {
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("selectedbuycarddatakey", priceSetting);
                            mBundle.putString("BusinessCardIdkeyintent", cardId);
                            mBundle.putString("cardbuykeydatabeannew", cardBuyData);
                            mBundle.putString("cardbuykeydatabeannewfullname", cardBuyFullName);
                            mBundle.putString("NUMBER", number);
                            mBundle.putString("NAME", name);
                            mBundle.putInt("isjumpflagkeynewStr", 0);
                            openActivityWithBundle(NewGiveVipCardActivity.class, mBundle, true);
                        } else {
                            showConfirmDialog("确定将您的卡片", "取消", "确定", number, name);
                        }
                    }
                });
                contactAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
    }

}
