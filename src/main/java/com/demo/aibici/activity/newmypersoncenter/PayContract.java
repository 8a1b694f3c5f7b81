/*
 * Declares the payment screen contract. The view side has callbacks for the wallet, discount,
 * final price and pay password models, plus a raw onPayResult carrying a special-data string, code
 * and message. The presenter side has matching request methods. Each one takes the API service,
 * host activity and waiting dialog, so no request depends on stored screen state.
 */
package com.demo.aibici.activity.newmypersoncenter;

import com.demo.aibici.model.MyWalletModel;
import com.demo.aibici.model.NewDiscountDataModel;
import com.demo.aibici.model.NewFinalPriceDataModel;
import com.demo.aibici.model.NewPayPwdAccountModel;
import com.demo.aibici.model.NewPayPwdConformModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PayContract {
    /**
     * Each on... callback receives the model for one presenter request; onPayResult passes its
     * three strings through unparsed.
     */
    public interface PayView extends MvpView {
        void onWalletLoaded(MyWalletModel myWalletModel);

        void onDiscountLoaded(NewDiscountDataModel newDiscountDataModel);

        void onFinalPriceLoaded(NewFinalPriceDataModel finalPriceDataModel);

        void onPayPwdConfirmed(NewPayPwdConformModel newPayPwdConformModel);

        void onPayPwdAccount(NewPayPwdAccountModel newPayPwdAccountModel);

        void onPayResult(String specialData, String code, String message);
    }

    /**
     * Every method receives its ApiService, RxAppCompatActivity and WaitingDialog as arguments
     * rather than through attachView.
     */
    public interface PayPresenter extends MvpPresenter<PayView> {

        void loadWallet(ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop);

        void checkPayPwd(String payPwd, ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop);

        void loadDiscount(ApiService newApiService, RxAppCompatActivity activity, WaitingDialog loadingPop);

        /**
         * In this method all four identifiers, payChannel included, are passed as strings.
         */
        void getFinalPrice(String businessCardId, String discountId, String benefitCouponId, String payChannel,
                           ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop);

        /**
         * payChannel is an int here, unlike the String in getFinalPrice, and finalPrice is a boxed
         * Double, so callers may have to convert values between the two calls.
         */
        void submitOrder(String businessCardId, int payChannel, Double finalPrice, int supportedPayChannelType, String renew, String payPwd, ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop);

        /**
         * Takes the amount as a primitive double together with an order id and a String pay
         * channel.
         */
        void payByAmount(double orderFinalPrice, String payChannel, String orderId, ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop);
    }
}
