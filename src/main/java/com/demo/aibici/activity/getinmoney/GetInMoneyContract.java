/*
 * Pairs a presenter interface and a view interface for one MVP screen. The presenter has three
 * requests: payment, get-in-money and account info. Each takes an ApiService, the hosting
 * RxAppCompatActivity and a WaitingDialog. The view has three display hooks: one for a message,
 * one for a NewGetInMoneyActivityModel and one for a MyWalletDataModel.
 */
package com.demo.aibici.activity.getinmoney;

import com.demo.aibici.model.MyWalletDataModel;
import com.demo.aibici.model.NewGetInMoneyActivityModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class GetInMoneyContract {
    /**
     * MvpPresenter is typed to GetInMoneyView, so an implementation reports results through these
     * three view methods.
     */
    public interface GetInMoneyPresenter extends MvpPresenter<GetInMoneyView> {
        void requestPayment(ApiService apiservice,
                            RxAppCompatActivity contex,
                            WaitingDialog loadingdialog);

        void requestGetInMoney(ApiService apiservice,
                               RxAppCompatActivity contex,
                               WaitingDialog loadingdialog);

        void requestAccountInfo(ApiService apiservice,
                                RxAppCompatActivity contex,
                                WaitingDialog loadingdialog);
    }

    public interface GetInMoneyView extends MvpView {
        public void showMessage(String message);

        public void showGetInMoneyData(NewGetInMoneyActivityModel model);

        public void showWalletData(MyWalletDataModel model);
    }
}
