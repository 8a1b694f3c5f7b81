/*
 * Declares the contract for the SMS code flow. The presenter requests a code for a phone and code
 * type, or submits an identifier, code value and code type, and the view receives a PhoneCodeBean
 * for each step.
 */
package com.demo.aibici.activity.newsetabout;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SmsCodeContract {
    public interface SmsCodePresenter extends MvpPresenter<SmsCodeView> {
        void loadSmsCode(String phone, String codeType, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
        void verifySmsCode(String identifier, String codeValue, String codeType, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }

    public interface SmsCodeView extends MvpView {
        void showSmsCode(PhoneCodeBean model);
        void showSmsVerifyResult(PhoneCodeBean model);
    }
}
