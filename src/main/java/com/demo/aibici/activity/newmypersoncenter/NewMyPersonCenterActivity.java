/*
 * Runs the personal center screen, which shows the signed-in user's display name and avatar, links
 * to orders, wallet, coupons, messages, collections and the housekeeper, and shows a row of
 * membership card badges. The name and avatar come from the first LitePanUserModel row stored
 * through LitePal, both when the screen is set up and again whenever an avatar-update broadcast
 * arrives. loadData sends that user's id to UserInfoPresenter, and the user-info response handled
 * in onUserInfo fills the badge row. The presenter is created in initViews, so it must exist
 * before loadData uses it. The broadcast receiver is registered in initData and unregistered in
 * onDestroy, so the two calls must stay paired.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.newhousekeeper.NewHousekeeperActivity;
import com.demo.aibici.activity.newmycollectabout.NewMyCollectActivity;
import com.demo.aibici.activity.newmyserviceorder.NewMyOrderSecondActivity;
import com.demo.aibici.activity.newsetabout.NewSettingAboutActivity;
import com.demo.aibici.activity.newwallet.NewMyWalletActivity;
import com.demo.aibici.activity.payfororder.NewMyCouponActivity;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewMyBaseInfoDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.liji.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 个人中心
 */

public class NewMyPersonCenterActivity extends NewMyBaseMvpActivity<UserInfoPresenter> implements UserInfoContract.View2 {

    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.click_bill_top_select)
    ImageView clickBillTopSelect;
    @BindView(R.id.click_bill_top_select2)
    ImageView clickBillTopSelect2;
    @BindView(R.id.top_titel)
    FrameLayout topTitel;
    @BindView(R.id.new_person_order_flag_image)
    ImageView newPersonOrderFlagImage;
    @BindView(R.id.new_person_order_flag_imagee)
    ImageView newPersonOrderFlagImagee;
    @BindView(R.id.my_order_txt_id)
    TextView myOrderTxtId;
    @BindView(R.id.new_person_order_lay)
    LinearLayout newPersonOrderLay;
    @BindView(R.id.my_wallet_txt_id)
    TextView myWalletTxtId;
    @BindView(R.id.new_person_wallet_lay)
    LinearLayout newPersonWalletLay;
    @BindView(R.id.img_user)
    CircleImageView imgUser;
    @BindView(R.id.person_center_name_txt_id)
    TextView personCenterNameTxtId;
    @BindView(R.id.imag_user_leave)
    ImageView imagUserLeave;
    @BindView(R.id.click_bill_top_select3)
    ImageView clickBillTopSelect3;
    @BindView(R.id.click_bill_top_select4)
    ImageView clickBillTopSelect4;
    @BindView(R.id.click_bill_top_select5)
    ImageView clickBillTopSelect5;
    @BindView(R.id.leave_1)
    ImageView leave1;
    @BindView(R.id.leave_2)
    ImageView leave2;
    @BindView(R.id.leave_3)
    ImageView leave3;
    /**
     * Container that onUserInfo fills with one small image view per membership card.
     */
    @BindView(R.id.leave_all_lay)
    LinearLayout leaveAllLay;
    @BindView(R.id.lay_user_leave)
    LinearLayout layUserLeave;
    @BindView(R.id.my_pserson_center_imag)
    ImageView myPsersonCenterImag;
    @BindView(R.id.my_pserson_center_lay_new)
    RelativeLayout myPsersonCenterLayNew;
    @BindView(R.id.my_pserson_message_imag)
    ImageView myPsersonMessageImag;
    @BindView(R.id.my_pserson_message_lay_new)
    RelativeLayout myPsersonMessageLayNew;
    @BindView(R.id.my_pserson_redbackg_imag)
    ImageView myPsersonRedbackgImag;
    @BindView(R.id.my_pserson_redbackg_lay_new)
    RelativeLayout myPsersonRedbackgLayNew;
    @BindView(R.id.my_pserson_cardbackg_imag)
    ImageView myPsersonCardbackgImag;
    @BindView(R.id.my_pserson_cardbackg_txt_id)
    TextView myPsersonCardbackgTxtId;
    @BindView(R.id.my_pserson_cardbackg_lay_new)
    RelativeLayout myPsersonCardbackgLayNew;
    @BindView(R.id.new_person_top_label_lay)
    CardView newPersonTopLabelLay;
    @BindView(R.id.new_person_keep_lay)
    LinearLayout newPersonKeepLay;
    @BindView(R.id.my_pserson_collect_imag)
    ImageView myPsersonCollectImag;
    @BindView(R.id.my_pserson_collect_lay_new)
    RelativeLayout myPsersonCollectLayNew;
    /**
     * Pull-to-refresh wrapper; it is handed to the base class in initData, and onRefreshData stops
     * its spinner.
     */
    @BindView(R.id.my_center_swipe_id)
    SwipeRefreshLayout myCenterSwipeId;

    @BindView(R.id.new_person_collect_lay)
    LinearLayout newPersonCollectLay;

    /**
     * Created and registered in initData; onDestroy unregisters this same instance, so it must not
     * be replaced in between.
     */
    private NewMyPersonCenterActivity.PersonInfoReceiver receiver;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        // All three actions go to one receiver, which tells them apart by the "ismychatactivity"
        // extra rather than by the action string.
        receiver = new NewMyPersonCenterActivity.PersonInfoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aibici.newloginout");
        filter.addAction("com.aibici.updateusericonacitonkey");
        filter.addAction("com.aibici.switchlableaction");
        registerReceiver(receiver, filter);
        // Full-screen immersion matches isImmersive returning true, so the content can draw under
        // the status bar.
        immersionBar.fullScreen(true).init();
        // The back button closes this screen, the right button opens the settings screen, and a
        // tap on the centre does nothing.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                openActivity(NewSettingAboutActivity.class, false);
            }

            @Override
            public void onCenterClick() {

            }
        });
        listener.titleText.setText("");
        listener.rightText.setVisibility(View.GONE);
        // The right slot shows the settings icon as a button, and its text label is hidden.
        listener.rightButton.setBackground(ContextCompat.getDrawable(this, R.drawable.my_person_center_set));
        listener.rightButton.setVisibility(View.VISIBLE);
        listener.rightText.setVisibility(View.GONE);

        // This expects a stored user record; the same lookup is repeated in loadData and in the
        // receiver, so each reads the latest saved values.
        LitePanUserModel model = LitePal.findFirst(LitePanUserModel.class);
        String userNickName = model.getUserNickName();
        String realName = model.getRealName();
        String userPhone = model.getUserPhone();
        // The name falls back in order: nickname, then real name, then masked phone; if all three
        // are empty, the text view keeps its layout default.
        if (!TextUtils.isEmpty(userNickName)) {
            personCenterNameTxtId.setText(userNickName);
        } else if (!TextUtils.isEmpty(realName)) {
            personCenterNameTxtId.setText(realName);
        } else if (!TextUtils.isEmpty(userPhone)) {
            // The middle four digits are replaced with asterisks, so "13812345678" becomes
            // "138****5678". The phone must be at least seven characters long, or substring(7)
            // throws.
            String substring = userPhone.substring(0, 3) + "****" + userPhone.substring(7, userPhone.length());
            personCenterNameTxtId.setText(substring);
        }
        ImageLoader.loadImage(this, model.getUserIcon(), imgUser, true);
        layUserLeave.setVisibility(View.VISIBLE);

        // The swipe layout is registered with the base activity, which presumably routes pulls to
        // onRefreshData.
        setSwipeRefreshLayout(myCenterSwipeId);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // The user id comes from the local record, not from the network, so the request always
        // targets whoever is stored first.
        LitePanUserModel model = LitePal.findFirst(LitePanUserModel.class);
        presenter.getUserInfo(model.getUserid(), apiUtil, activity, loadingPop);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_person_center;
    }

    @Override
    protected void initViews() {
        presenter = new UserInfoPresenter();
    }

    /**
     * The card background and the top collect icon are bound here but have no case below, so taps
     * on them fall to default and do nothing.
     */
    @OnClick({R.id.my_pserson_center_lay_new, R.id.my_pserson_cardbackg_lay_new, R.id.my_pserson_message_lay_new,
            R.id.my_pserson_redbackg_lay_new, R.id.my_pserson_collect_lay_new, R.id.new_person_collect_lay,
            R.id.new_person_keep_lay, R.id.new_person_order_lay, R.id.new_person_wallet_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_pserson_center_lay_new:
                openActivity(NewVipUserCenterActivity.class, false);
                break;
            case R.id.my_pserson_message_lay_new:
                openActivity(NewMyMessageMangerActivity.class, false);
                break;
            case R.id.my_pserson_redbackg_lay_new:
                openActivity(NewMyCouponActivity.class, false);
                break;
            case R.id.new_person_collect_lay:
                openActivity(NewMyCollectActivity.class, false);
                break;
            case R.id.new_person_keep_lay:
                // A plain Intent is built here instead of using openActivity so that the extra
                // isJumpflagkey = 2 can be passed to the housekeeper screen.
                Intent intent = new Intent(this, NewHousekeeperActivity.class);
                intent.putExtra("isJumpflagkey", 2);
                startActivity(intent);
                break;
            case R.id.new_person_order_lay:
                openActivity(NewMyOrderSecondActivity.class, false);
                break;
            case R.id.new_person_wallet_lay:
                openActivity(NewMyWalletActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRefreshData() {
        // This only stops the refresh spinner; nothing is reloaded on a pull.
        myCenterSwipeId.setRefreshing(false);
    }

    /**
     * Inner (non-static) class, so it can reach this activity's views; it must run only while the
     * activity is registered.
     */
    class PersonInfoReceiver extends BroadcastReceiver {
        public PersonInfoReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // On a logout broadcast the screen closes, so a signed-out user never sees stale
                // profile data.
                if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "newLoginout")) {
                    finish();
                    //更新头像业务
                } else if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "updateusericon")) {
                    // This re-reads the stored user and reapplies the same name fallback and
                    // masking as initData, so changes to one should be copied to the other.
                    LitePanUserModel model = LitePal.findFirst(LitePanUserModel.class);
                    String userNickName = model.getUserNickName();
                    String realName = model.getRealName();
                    String userPhone = model.getUserPhone();
                    if (!TextUtils.isEmpty(userNickName)) {
                        personCenterNameTxtId.setText(userNickName);
                    } else if (!TextUtils.isEmpty(realName)) {
                        personCenterNameTxtId.setText(realName);
                    } else if (!TextUtils.isEmpty(userPhone)) {
                        String substring = userPhone.substring(0, 3) + "****" + userPhone.substring(7, userPhone.length());
                        personCenterNameTxtId.setText(substring);
                    }
                    LogUtils.log("更新的头像------------" + model.getUserIcon());
                    ImageLoader.loadImage(NewMyPersonCenterActivity.this, model.getUserIcon(), imgUser, true);
                } else if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "switchlabelstr")) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still works because the receiver field is kept;
        // skipping it would leak the receiver registered in initData.
        unregisterReceiver(receiver);
    }

    @Override
    public void onUserInfo(NewMyBaseInfoDataModel data) {
        // A status code of "0" is treated as success; any other code leaves the badge row
        // unchanged.
        if (TextUtils.equals(data.getStatus().getCode(), "0")) {
            List<String> stringList = new ArrayList<>();
            stringList.clear();
            List<NewMyBaseInfoDataModel.ResultBean.CardListBean> cardList = data.getResult().getCardList();

            // Each card contributes exactly one URL: the active icon when activateMark equals "1",
            // otherwise the inactive icon. Three cards with marks "1", "0", "1" give active,
            // inactive, active.
            for (int i = 0; i < cardList.size(); i++) {
                if (TextUtils.equals(cardList.get(i).getActivateMark(), "1")) {
                    //已经激活
                    stringList.add(cardList.get(i).getIconUrl());
                } else {
                    //未激活
                    stringList.add(cardList.get(i).getInactiveIconUrl());
                }
            }
            // Each badge is added to leaveAllLay in the card list's order. Earlier badges are not
            // removed, so every successful response appends another set.
            for (int i = 0; i < stringList.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // LinearLayout.LayoutParams sizes are in raw pixels, so each badge is 40×40 px
                // with 3 px margins on every side, and its on-screen size changes with screen
                // density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);
                params.setMargins(3, 3, 3, 3);
                imageView.setLayoutParams(params);
                ImageLoader.loadImage(this, stringList.get(i), imageView, true);
                leaveAllLay.addView(imageView);
            }
        }
    }
}
