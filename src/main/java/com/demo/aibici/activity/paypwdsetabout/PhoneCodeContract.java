/*
 * Pairs the phone-code presenter with its view. requestPhoneCode asks for a verification code for
 * a phone and type, and the answer arrives in onPhoneCodeSent. requestPhoneCodeWithType checks an
 * entered code, and the answer arrives in onPhoneCodeVerified. Both callbacks carry a
 * PhoneCodeBean.
 */
package com.demo.aibici.activity.paypwdsetabout;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PhoneCodeContract {
    public interface PhoneCodePresenter extends MvpPresenter<PhoneCodeView>{

        public void requestPhoneCode(String phone, String type, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

        /**
         * The extra code argument is sent along with phone and type so the server can check it.
         */
        public void requestPhoneCodeWithType(String phone,String type,String code, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);


    }
    public interface PhoneCodeView extends MvpView{

        public void onPhoneCodeSent(PhoneCodeBean phoneCodeBean);

        public void onPhoneCodeVerified(PhoneCodeBean checkCodeBean);

    }



}
