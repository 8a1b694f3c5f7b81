/*
 * Defines what the phone-number login screen and its presenter expect of each other. The presenter
 * requests a verification code or a login, and the view receives each parsed result through a
 * callback.
 */
package com.demo.aibici.activity.newuserabout;

import com.demo.aibici.model.NewUserLoginModel;
import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewUserContract {

    public interface Presenter extends MvpPresenter<View> {
        /**
         * The activity and waiting dialog are passed with each call so the presenter can tie that
         * request to the screen's lifecycle and progress dialog through RxTransformers.
         */
        void requestPhoneCode(String phoneNum, String deviceId, ApiService service, RxAppCompatActivity activity, WaitingDialog dialog);
        void login(String phoneNum, String verifyCode, String referCode, String location, String channel, ApiService service, RxAppCompatActivity activity, WaitingDialog dialog);
    }

    public interface View extends MvpView {
        void onPhoneCodeSuccess(PhoneCodeBean bean);
        /**
         * Receives the parsed login reply; the presenter calls it only with a non-null model.
         */
        void onLoginSuccess(NewUserLoginModel userModel);

    }
}
