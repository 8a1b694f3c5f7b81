/*
 * onCreate reads the link once, then initView wires the title bar's back button and two share
 * buttons. Both buttons run the same share path: it builds a web card around the link and hands it
 * to the share library with one shared callback. Only a reported success closes the screen.
 */
package com.demo.aibici.activity.membercard;

import android.os.Bundle;
import android.view.View;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.AppInstallUtils;
import com.demo.aibici.utils.toast.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shown after a member card was given away when the server returns a link for the recipient
 * ("shareUrl"). The user sends that link to a WeChat friend or to the WeChat moments.
 */
public class DonationSuccessActivity extends MyBaseActivity {

    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_success);
        // If the extra is missing this is null, and it goes into the share card as it is.
        shareUrl = getIntent().getStringExtra("shareUrl");
        initView();
    }

    @Override
    protected void initView() {
        // The right title button is given an empty handler, so only the left button does anything
        // and it closes the screen.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        listener.titleText.setText(getResources().getString(R.string.str_member_card_donation_member_card));

        findViewById(R.id.donation_success_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        findViewById(R.id.donation_success_share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
    }

    private void share(SHARE_MEDIA platform) {
        // Both targets are WeChat, so a single install check covers them. Without WeChat the user
        // gets a hint and no card is built.
        if (!AppInstallUtils.isWeChatInstalled(appContext)) {
            ToastUtil.show("亲,请先安装微信!");
            return;
        }
        // The card reuses the screen title string as its title and shows the app icon as its
        // thumbnail.
        UMWeb shareMedia = new UMWeb(shareUrl);
        shareMedia.setTitle(getResources().getString(R.string.str_member_card_donation_member_card));
        shareMedia.setThumb(new UMImage(activity, R.drawable.icon_app));
        new ShareAction(this)
                .withMedia(shareMedia)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Both buttons share this listener. Start and cancel are ignored and an error only shows a
     * hint, so the screen stays open and the user can try again.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功");
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
