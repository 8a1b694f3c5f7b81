/*
 * Contract for requesting a code by phone number: getPhoneCode starts the request and the view
 * gets the parsed PhoneCodeBean through showPhoneCode, with no error method declared for the view.
 */
package com.demo.aibici.activity.newwallet;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PhoneCodeContract {
    public interface View2 extends MvpView {

        void showPhoneCode(PhoneCodeBean resultModel);
    }

    public interface Presenter extends MvpPresenter<View2> {
        void getPhoneCode(ApiService apiService, RxAppCompatActivity activity, String phone);
    }
}
