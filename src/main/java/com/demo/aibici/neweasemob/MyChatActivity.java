/*
 * Hosts the chat screen. It inflates a layout holding a side drawer and a fragment container,
 * binds the views with ButterKnife, registers with ActivityStack and asks EaseMobManager for
 * runtime permissions. It then places a ChatFragmentMy in container_chat, with the incoming
 * "userId" extra as its argument. The activity acts as the fragment's SideMenuListener, so the
 * fragment's left title-bar button opens the drawer through openSideMenu. Permission results from
 * the system are forwarded back to EaseMobManager.
 */
package com.demo.aibici.neweasemob;

import com.demo.aibici.easemoblib.ui.EaseChatFragment;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.demo.aibici.R;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.easemoblib.ui.EaseBaseActivity;
import com.demo.aibici.utils.Logger;
import com.liji.circleimageview.CircleImageView;

public class MyChatActivity extends EaseBaseActivity implements ChatFragmentMy.SideMenuListener {

    /**
     * ButterKnife.bind in onCreate fills these fields from ids in activity_my_chat, and any id
     * missing from that layout makes binding throw.
     */
    @BindView(R.id.container_chat)
    FrameLayout containerChat;
    @BindView(R.id.open_side_lay_img)
    ImageView openSideLayImg;
    @BindView(R.id.goto_shopcenter_img)
    ImageView gotoShopcenterImg;
    @BindView(R.id.main_title_lay)
    RelativeLayout mainTitleLay;
    @BindView(R.id.main_middle_lay)
    ImageView mainMiddleLay;
    @BindView(R.id.btn_set_mode_keyboard)
    Button btnSetModeKeyboard;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.edittext_layout)
    RelativeLayout edittextLayout;
    @BindView(R.id.iv_face_normal)
    ImageView ivFaceNormal;
    @BindView(R.id.iv_face_checked)
    ImageView ivFaceChecked;
    @BindView(R.id.rl_face)
    RelativeLayout rlFace;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.img_user)
    CircleImageView imgUser;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.login_get_more)
    TextView loginGetMore;
    @BindView(R.id.imag_user_leave)
    ImageView imagUserLeave;
    @BindView(R.id.lay_user_leave)
    LinearLayout layUserLeave;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.lay_location)
    RelativeLayout layLocation;
    @BindView(R.id.side_main_quality_lay)
    LinearLayout sideMainQualityLay;
    @BindView(R.id.side_main_housekeep_lay)
    LinearLayout sideMainHousekeepLay;
    @BindView(R.id.sied_main_user_center_lay)
    LinearLayout siedMainUserCenterLay;
    @BindView(R.id.side_main_prize_lay)
    LinearLayout sideMainPrizeLay;
    @BindView(R.id.main_side_lay)
    DrawerLayout mainSideLay;
    @BindView(R.id.no_login)
    LinearLayout nologinLay;
    @BindView(R.id.leave_all_lay)
    LinearLayout leavealllay;
    @BindView(R.id.leave_1)
    ImageView leave1;
    @BindView(R.id.leave_2)
    ImageView leave2;
    @BindView(R.id.leave_3)
    ImageView leave3;
    @BindView(R.id.new_banner_image_service)
    ConvenientBanner bannerimage;
    @BindView(R.id.no_login_lay_new_id)
    RelativeLayout nologinlay;
    @BindView(R.id.no_login_click_lay)
    RelativeLayout nologinclicklay;
    @BindView(R.id.side_main_myorders_lay)
    LinearLayout sidemainmyorderslay;
    @BindView(R.id.click_to_login_lay)
    RelativeLayout clicktologinlay;
    private EaseChatFragment chatFragment;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chat);
        // Binding must come after setContentView, because the views are looked up from the
        // window's decor view.
        ButterKnife.bind(this);
        ActivityStack.getInstance().addActivity(this);
        requestPermissions();
        userId=getIntent().getStringExtra("userId");
        Logger.debug("管家账号----isempty----"+userId);
        // On a fresh start savedInstanceState is null, so no lookup happens. After recreation the
        // framework restores the old fragment into container_chat, but its listener reference is
        // not restored. The listener is therefore reattached to this new activity, and the method
        // returns instead of adding a second fragment.
        Object restored = savedInstanceState == null ? null : getSupportFragmentManager().findFragmentById(R.id.container_chat);
        if (restored instanceof ChatFragmentMy) {
            ((ChatFragmentMy) restored).setMenuListener(this);
            return;
        }
        ChatFragmentMy chatFragment=new ChatFragmentMy();
        chatFragment.setMenuListener(this);
        // userId is null when the starting intent lacks the extra, and it is passed to the
        // fragment unchanged.
        Bundle bundle=new Bundle();
        bundle.putString("userId",userId);
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container_chat, chatFragment).commit();

    }

    /**
     * This does nothing, so a new intent delivered to a running instance changes neither userId
     * nor the fragment. getIntent() keeps returning the first intent because setIntent is not
     * called.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to EaseMobManager without the request code, and the callbacks registered in
        // requestPermissions ignore both outcomes.
        EaseMobManager.getInstance().onRequestPermissionsResult(permissions,grantResults);
    }

    @Override
    public void openSideMenu() {
        // START opens the drawer on the leading edge, which is the right side in right-to-left
        // layouts.
        mainSideLay.openDrawer(Gravity.START);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {

        EaseMobManager.getInstance().requestPermissions(this,new EasemobListener() {
            @Override
            public void onDenied(String text) {
            }

            @Override
            public void onGranted() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
