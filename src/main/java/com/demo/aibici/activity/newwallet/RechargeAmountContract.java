/*
 * Contract with two independent requests: one loads the recharge amount list as a
 * RechargeAmountModel, the other submits a payment and returns only a result string to the view.
 * Neither side declares an error callback.
 */
package com.demo.aibici.activity.newwallet;

import com.demo.aibici.model.RechargeAmountModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class RechargeAmountContract {


    public interface View2 extends MvpView {

        void showRechargeAmountList(RechargeAmountModel resultModel);

        /**
         * Receives the result string taken out of the submit reply, not the full parsed model.
         */
        void showRechargeResult(String resultModel);
    }

    public interface Presenter extends MvpPresenter<View2> {
        //充值金额列表
        void getRechargeAmountList(ApiService apiService, RxAppCompatActivity activity);

        //提交充值金额
        void submitRecharge(String orderId, int useType, Double money, int payType, String io, String authCode,
                            ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }
}
