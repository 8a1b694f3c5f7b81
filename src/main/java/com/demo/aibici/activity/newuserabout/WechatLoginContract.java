/*
 * Defines what the social-login binding screen and its presenter expect of each other. The
 * presenter fetches a verification code, or binds the social account's profile and open id to a
 * phone number. The view receives the parsed code reply or login model through its callbacks.
 */
package com.demo.aibici.activity.newuserabout;

import com.demo.aibici.model.NewUserLoginModel;
import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WechatLoginContract {

    public interface Presenter extends MvpPresenter<View> {
        void requestPhoneCode(String phoneNum, String deviceId, ApiService service, RxAppCompatActivity activity, WaitingDialog dialog);
        /**
         * The account profile, open id, phone number, verification code and referral code are
         * forwarded unchanged to the service's bindWeChat endpoint.
         */
        void loginByWechat(String nickName , String avatar , String sex , String openId , String PhoneNum , String VerifyCode , String ReferralCode, ApiService service, RxAppCompatActivity activity, WaitingDialog dialog);
    }

    public interface View extends MvpView {
        void onPhoneCodeSuccess(PhoneCodeBean bean);
        /**
         * Called only with a non-null model parsed from a non-empty bind reply.
         */
        void onLoginSuccess(NewUserLoginModel userModel);

    }
}
