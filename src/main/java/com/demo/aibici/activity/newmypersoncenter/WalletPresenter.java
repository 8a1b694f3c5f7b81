/*
 * Carries out the wallet screen's requests and passes each parsed reply to one View2 callback.
 * Every request method follows the same path: it builds a Flowable<ResponseBody> from ApiService,
 * composes it with RxTransformers.requestTransformer so the subscriber receives the body as a
 * String, logs it, skips null or empty bodies, parses it with GsonUtils and calls the view. The
 * attached view is the only state, so attachView must come first and the view must stay attached
 * while replies can still arrive. The request and parsing code matches PayPresenter's, with
 * different callback names and an added transfer-card request.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.text.TextUtils;

import com.demo.aibici.model.MyWalletModel;
import com.demo.aibici.model.NewDiscountDataModel;
import com.demo.aibici.model.NewFinalPriceDataModel;
import com.demo.aibici.model.NewPayPwdAccountModel;
import com.demo.aibici.model.NewPayPwdConformModel;
import com.demo.aibici.model.NewUnidentPayDataModel;
import com.demo.aibici.model.TransferCardInfoModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;

public class WalletPresenter implements WalletContract.Presenter {
    /**
     * Written only by attachView and detachView; each handler reads it when its reply arrives.
     */
    private WalletContract.View2 view;


    @Override
    public void attachView(WalletContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void getDiscount(String type, String arg, String dateStr, String amount, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        // type, arg, dateStr and amount go to getDiscountCount in that order, and the result
        // reaches onDiscount.
        Flowable<ResponseBody> observer = api.getDiscountCount(type, arg, dateStr, amount);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.Logger.log("折扣数据量---------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            NewDiscountDataModel model = GsonUtils.fromJson(data, NewDiscountDataModel.class);
                            // There is no null check on the parsed model here, unlike finalPrice
                            // and unifiedPay.
                            view.onDiscount(model);
                        }
                    }
                });
    }

    @Override
    public void unifiedPay(String type, int businessProvider, Double amount, int period, String hospitalId, String remark, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {

        // Builds a pre-order from type, businessProvider, amount, period, hospitalId and remark;
        // amount stays the boxed Double the caller passed.
        Flowable<ResponseBody> observer = api.unifiedPreOrder(type, businessProvider, amount, period, hospitalId, remark);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.Logger.log("统一支付新的信息----------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            NewUnidentPayDataModel model = GsonUtils.fromJson(data, NewUnidentPayDataModel.class);
                            // A null parse result stops the handler before the status fields are
                            // read.
                            if (null == model) return;
                            // The view gets three plain strings, the result plus the status code
                            // and description, rather than the model itself.
                            String result = model.getResult();
                            String code = model.getStatus().getCode();
                            String message = model.getStatus().getDesc();
                            view.onUnifiedPay(result, code, message);
                        }
                    }
                });
    }

    @Override
    public void getTransferCard(String doctorId, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        // Requests the transfer-card details for one doctorId through getTransferId and delivers
        // TransferCardInfoModel to onTransferCard.
        Flowable<ResponseBody> observer = api.getTransferId(doctorId);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.Logger.log("获取转赠卡片信息----------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            TransferCardInfoModel model = GsonUtils.fromJson(data, TransferCardInfoModel.class);
                            view.onTransferCard(model);
                        }
                    }
                });
    }


    @Override
    public void finalPrice(double benefitId, String doctorId, String beanAmount, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        // benefitId is a double and beanAmount a string; both go unchanged, with doctorId, to
        // getFinalPriceWithBenefit.
        Flowable<ResponseBody> observer = api.getFinalPriceWithBenefit(benefitId, doctorId, beanAmount);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.Logger.log("最终价格-------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            NewFinalPriceDataModel model = GsonUtils.fromJson(data, NewFinalPriceDataModel.class);
                            // Only a non-null model reaches onFinalPrice.
                            if (null == model) return;
                            view.onFinalPrice(model);
                        }
                    }
                });
    }


    @Override
    public void confirmPayPwd(String psw, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        // The password goes to checkPayPwd as received, with no local checks.
        Flowable<ResponseBody> observer = api.checkPayPwd(psw);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {

                        LogUtils.Logger.log("支付密码验证------------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            NewPayPwdConformModel model = GsonUtils.fromJson(data, NewPayPwdConformModel.class);
                            view.onPayPwdConfirm(model);
                        }
                    }
                });
    }

    @Override
    public void getPayPwdCount(ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        // Asks getPayPwd for the pay-password count; the reply is parsed as NewPayPwdAccountModel
        // and sent to onPayPwdCount.
        Flowable<ResponseBody> observer = api.getPayPwd();
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {

                        LogUtils.Logger.log("密码次数--------" + data);

                        if (!TextUtils.isEmpty(data)) {
                            NewPayPwdAccountModel model = GsonUtils.fromJson(data, NewPayPwdAccountModel.class);
                            view.onPayPwdCount(model);
                        }
                    }
                });
    }

    @Override
    public void getWallet(ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        Flowable<ResponseBody> observer = api.getWallet();
        // The dialog parameter is ignored: null goes to both the transformer and the
        // ProgressSubscriber, so the wallet request is not tied to the caller's waiting dialog.
        observer.compose(RxTransformers.requestTransformer(activity, null))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(String data) {

                        LogUtils.Logger.log("我的钱包---------" + data);
                        // For a null or empty body, onWallet is not called at all.
                        if (!TextUtils.isEmpty(data)) {
                            MyWalletModel model = GsonUtils.fromJson(data, MyWalletModel.class);
                            view.onWallet(model);
                        }
                    }
                });
    }


}
