/*
 * Drives the payment flow for PayContract's view: each method issues one ApiService request, runs
 * it through the shared request transformer and parses the String reply into a model for one
 * PayView callback. The requests cover the discount lookup, the price after a benefit, a unified
 * pre-order, the wallet, the pay-password count and the pay-password check. Handlers only deliver
 * replies; the presenter keeps no state besides the attached view, which must be attached before a
 * reply arrives and stay attached while requests are pending. WalletPresenter calls the same
 * endpoints and reports through different callback names.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.text.TextUtils;

import com.demo.aibici.model.MyWalletModel;
import com.demo.aibici.model.NewDiscountDataModel;
import com.demo.aibici.model.NewFinalPriceDataModel;
import com.demo.aibici.model.NewPayPwdAccountModel;
import com.demo.aibici.model.NewPayPwdConformModel;
import com.demo.aibici.model.NewUnidentPayDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;

public class PayPresenter implements PayContract.PayPresenter {
    /**
     * The only state the presenter holds; attachView and detachView write it, and every handler
     * reads it.
     */
    private PayContract.PayView view;

    @Override
    public void attachView(PayContract.PayView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void getFinalPrice(String type, String arg, String date, String price, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        // Despite the method name, this calls getDiscountCount with the four arguments as given
        // and answers through onDiscountLoaded.
        Flowable<ResponseBody> observer = api.getDiscountCount(type, arg, date, price);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.Logger.log("折扣数据量---------" + data);
                        // No null check follows parsing, so whatever GsonUtils returns reaches
                        // onDiscountLoaded.
                        if (!TextUtils.isEmpty(data)) {
                            NewDiscountDataModel model = GsonUtils.fromJson(data, NewDiscountDataModel.class);
                            view.onDiscountLoaded(model);
                        }
                    }
                });
    }

    @Override
    public void submitOrder(String type, int businessProvider, Double amount, int period, String hospitalId, String remark, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        // type, businessProvider, amount, period, hospitalId and remark go straight to
        // unifiedPreOrder; amount is a boxed Double, passed on as received.
        Flowable<ResponseBody> observer = api.unifiedPreOrder(type, businessProvider, amount, period, hospitalId, remark);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.Logger.log("统一支付新的信息----------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            NewUnidentPayDataModel model = GsonUtils.fromJson(data, NewUnidentPayDataModel.class);
                            // A null parse result ends the handler without any callback.
                            if (null == model) return;
                            // The reply is flattened into the result and the status code and
                            // description, so onPayResult receives three plain strings instead of
                            // the model.
                            String result = model.getResult();
                            String code = model.getStatus().getCode();
                            String message = model.getStatus().getDesc();
                            view.onPayResult(result,code,message);
                        }
                    }
                });
    }


    @Override
    public void payByAmount(double benefitId, String doctorId, String beanAmount, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        // Despite its name, this sends benefitId, doctorId and beanAmount to
        // getFinalPriceWithBenefit and reports the price through onFinalPriceLoaded; benefitId
        // travels as a double.
        Flowable<ResponseBody> observer = api.getFinalPriceWithBenefit(benefitId, doctorId, beanAmount);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.Logger.log("最终价格-------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            NewFinalPriceDataModel model = GsonUtils.fromJson(data, NewFinalPriceDataModel.class);
                            if (null == model) return;
                            view.onFinalPriceLoaded(model);
                        }
                    }
                });
    }


    @Override
    public void loadWallet(ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        Flowable<ResponseBody> observer = api.getWallet();
        // The dialog argument is not used: null goes to both the transformer and the subscriber,
        // so this request runs without the caller's waiting dialog.
        observer.compose(RxTransformers.requestTransformer(activity, null))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(String data) {

                        LogUtils.Logger.log("我的钱包---------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            MyWalletModel model = GsonUtils.fromJson(data, MyWalletModel.class);
                            view.onWalletLoaded(model);
                        }
                    }
                });
    }


    @Override
    public void loadDiscount(ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        // Calls getPayPwd, whatever the method name suggests; the reply is parsed as
        // NewPayPwdAccountModel and reported through onPayPwdAccount.
        Flowable<ResponseBody> observer = api.getPayPwd();
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {

                        LogUtils.Logger.log("密码次数--------" + data);

                        if (!TextUtils.isEmpty(data)) {
                            NewPayPwdAccountModel model = GsonUtils.fromJson(data, NewPayPwdAccountModel.class);
                            view.onPayPwdAccount(model);
                        }
                    }
                });
    }


    @Override
    public void checkPayPwd(String psw, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        // The password string goes to checkPayPwd as given; the parsed confirmation goes to
        // onPayPwdConfirmed.
        Flowable<ResponseBody> observer = api.checkPayPwd(psw);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {

                        LogUtils.Logger.log("支付密码验证------------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            NewPayPwdConformModel model = GsonUtils.fromJson(data, NewPayPwdConformModel.class);
                            view.onPayPwdConfirmed(model);
                        }
                    }
                });
    }
}
