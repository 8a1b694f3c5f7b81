/*
 * Contract for requesting an SMS code with a phone number and a country code: the presenter takes
 * a WaitingDialog for the request, and the view gets the parsed PhoneCodeBean through showSmsCode,
 * with no error callback declared.
 */
package com.demo.aibici.activity.newwallet;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SmsCodeContract {
    public interface View2 extends MvpView {

        void showSmsCode(PhoneCodeBean resultModel);
    }

    public interface Presenter extends MvpPresenter<View2> {
        void getSmsCode(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog, String phone, String countryCode);
    }
}
