/*
 * Declares the pair of interfaces for a payment screen. The presenter submits a payment with an
 * access token, type, amount, pay way, password and certificate, plus the objects the request
 * needs. The view receives the resulting string.
 */
package com.demo.aibici.activity.getinmoney;

import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PayContract {

    public interface Presenter extends MvpPresenter<View2> {

        void submitPay(String accessToken, int type, Double amount, int PayWay, String password, String payCertificate,
                       ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog payWaitingDialog);
    }

    public interface View2 extends MvpView {

        void onPayDataLoaded(String json);
    }
}
