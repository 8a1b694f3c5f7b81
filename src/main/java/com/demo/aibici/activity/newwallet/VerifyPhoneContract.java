/*
 * Contract for three requests against one view: sending a code to a phone, loading the country
 * code list, and checking an entered code. All three results arrive as PhoneCodeBean through their
 * own show methods, while showError carries a failure as text.
 */
package com.demo.aibici.activity.newwallet;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class VerifyPhoneContract {
    public interface View2 extends MvpView {

        void showVerifyCode(PhoneCodeBean resultModel);

        void showCountryCode(PhoneCodeBean resultModel);

        void showCheckResult(PhoneCodeBean resultModel);

        void showError(String error);
    }

    public interface Presenter extends MvpPresenter<View2> {
        void getVerifyCode(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog, String typeCode, String phone);

        void getCountryCodeList(ApiService apiService, RxAppCompatActivity activity);

        /**
         * Unlike the other two methods, this one takes its request values first and the
         * ApiService, activity and dialog last.
         */
        void checkVerifyCode(String typeCode, String phone, String verifyCode, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }
}
