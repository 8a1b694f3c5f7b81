/*
 * Declares the contract for requesting and checking a phone verification code. The presenter sends
 * a phone with a code type, or an identifier, code value and code type, and the view receives a
 * PhoneCodeBean for each.
 */
package com.demo.aibici.activity.newsetabout;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PhoneCodeContract {
    public interface PhoneCodePresenter extends MvpPresenter<PhoneCodeView> {
        void loadPhoneCode(String phone, String codeType, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
        void verifyPhoneCode(String identifier, String codeValue, String codeType, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }

    public interface PhoneCodeView extends MvpView {
        void showPhoneCode(PhoneCodeBean model);
        void showVerifyResult(PhoneCodeBean model);
    }
}
