/*
 * Declares the wallet screen's contract: seven requests, covering the wallet, the discount count,
 * the price after a benefit, a unified pre-order, the pay-password check, the transfer card and
 * the pay-password count. Each request is answered through a View2 callback. Neither interface has
 * an access modifier, so both are package-private and only code in this package can implement or
 * use them.
 */
package com.demo.aibici.activity.newmypersoncenter;

import com.demo.aibici.model.MyWalletModel;
import com.demo.aibici.model.NewDiscountDataModel;
import com.demo.aibici.model.NewFinalPriceDataModel;
import com.demo.aibici.model.NewPayPwdAccountModel;
import com.demo.aibici.model.NewPayPwdConformModel;
import com.demo.aibici.model.TransferCardInfoModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WalletContract {
    interface Presenter extends MvpPresenter<View2> {

        void getWallet(ApiService api, RxAppCompatActivity context, WaitingDialog dialog);

        void getDiscount(String type, String arg, String dateStr, String amount, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);

        void finalPrice(double benefitId, String doctorId, String beanAmount, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);

        /**
         * amount is a boxed Double while businessProvider and period are ints; the reply comes
         * back split into result, code and desc through onUnifiedPay.
         */
        void unifiedPay(String type, int businessProvider, Double amount, int period, String hospitalId, String remark, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);

        void confirmPayPwd(String password, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);

        void getTransferCard(String doctorId, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);

        void getPayPwdCount(ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);
    }

    interface View2 extends MvpView {
        /**
         * Besides the per-request callbacks, an implementing view must also provide the
         * argument-free loading, hide-loading and error hooks.
         */
        void showLoading2();

        void onWallet(MyWalletModel model);

        void onDiscount(NewDiscountDataModel model);

        void onUnifiedPay(String result, String code, String desc);

        void onPayPwdConfirm(NewPayPwdConformModel model);

        void onFinalPrice(NewFinalPriceDataModel model);

        void onPayPwdCount(NewPayPwdAccountModel model);

        void onError2();

        void hideLoading2();

        void onTransferCard(TransferCardInfoModel model);
    }
}
