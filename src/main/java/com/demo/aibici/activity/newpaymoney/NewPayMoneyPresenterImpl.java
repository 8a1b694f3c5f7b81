/*
 * Carries out the pay-money presenter requests. Each request calls one ApiService endpoint,
 * composes it with RxTransformers.requestTransformer for the caller's activity and dialog, and
 * subscribes a ProgressSubscriber. On a non-empty response it parses the JSON with GsonUtils into
 * a model and passes that to the attached view. The view field is the only state: attachView must
 * run before responses arrive, and detachView clears it. A null or empty response is logged and
 * dropped, so the view gets no callback for it.
 */
package com.demo.aibici.activity.newpaymoney;

import android.text.TextUtils;

import com.demo.aibici.model.MyWalletModel;
import com.demo.aibici.model.NewPayOrderInfoModel;
import com.demo.aibici.model.NewPayPwdAccountModel;
import com.demo.aibici.model.NewPayPwdConformModel;
import com.demo.aibici.model.NewUnidentPayDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewPayMoneyPresenterImpl implements   NewPayMoneyContract.Presenter{
    /**
     * Set by attachView and cleared by detachView. Every handleData below calls through it.
     */
    private  NewPayMoneyContract.View2  view;

    @Override
    public void requestWallet(ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog waitingDialog) {
        // the wallet request runs without the waiting dialog
        apiService.getWallet().compose(RxTransformers.requestTransformer(rxAppCompatActivity,null))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(String data) {
                   LogUtils.debug("我的钱包---------"+data);
                        // TextUtils.isEmpty treats null and "" alike, so either one ends the
                        // handler without calling the view.
                        if(!TextUtils.isEmpty(data)){
                            MyWalletModel myWalletModel= GsonUtils.fromJson(data, MyWalletModel.class);
                            view.showWallet(myWalletModel);

                        }
                    }
                });

    }

    @Override
    public void requestPayPwdCount(ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog waitingDialog) {
        // The same waitingDialog goes to both the transformer and the subscriber, unlike
        // requestWallet, which gives both null.
        apiService.getPayPwd().compose(RxTransformers.requestTransformer(rxAppCompatActivity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.debug("密码次数--------"+data);
                        if(!TextUtils.isEmpty(data)){
                            NewPayPwdAccountModel newPayPwdAccountModel=GsonUtils.fromJson(data, NewPayPwdAccountModel.class);
                            view.showPayPwdAccount(newPayPwdAccountModel);
                        }
                    }
                });


    }

    @Override
    public void checkPayPwd(String password, ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog waitingDialog) {
        // The password is forwarded to the endpoint as given; this method makes no check of it.
        apiService.checkPayPwd(password).compose(RxTransformers.requestTransformer(rxAppCompatActivity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                       LogUtils.debug("支付密码验证------------"+data);
                        if(!TextUtils.isEmpty(data)){
                            NewPayPwdConformModel newPayPwdConformModel=GsonUtils.fromJson(data, NewPayPwdConformModel.class);
                            view.showPayPwdConform(newPayPwdConformModel);
                        }

                    }
                });

    }

    @Override
    public void requestPayInfo(String orderCode, int payType,ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog waitingDialog) {
        // orderCode and payType are forwarded unchanged to getPayInfo.
        apiService.getPayInfo(orderCode, payType)
                .compose(RxTransformers.requestTransformer(rxAppCompatActivity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug("支付信息数据-------"+s);
                        if(!TextUtils.isEmpty(s)){
                            NewPayOrderInfoModel newPayOrderInfoModel=GsonUtils.fromJson(s, NewPayOrderInfoModel.class);
                            view.showPayOrderInfo(newPayOrderInfoModel);
                        }

                    }
                });

    }

    @Override
    public void createUnifiedPayOrder(String orderId, int orderType, Double actuallyPay, int way, String day, String   remindpayPrice, ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog waitingDialog) {
        // The six order values are passed to submitUnifiedPreOrder in the same order they arrive.
        apiService.submitUnifiedPreOrder(orderId,orderType,actuallyPay,way,day,remindpayPrice)
                .compose(RxTransformers.requestTransformer(rxAppCompatActivity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug("统一支付新的信息----------"+s);
                        if(!TextUtils.isEmpty(s)){
                       // Unlike the other handlers, this one unpacks the response envelope instead
                       // of passing the whole model. It relies on the parsed response having a
                       // status object.
                       NewUnidentPayDataModel model=   GsonUtils.fromJson(s, NewUnidentPayDataModel.class);
                            String statusCode = model.getStatus().getCode();
                            String statusDesc = model.getStatus().getDesc();
                            String data = model.getResult();
                            // The view gets the raw result string and must parse or use it itself,
                            // based on statusCode.
                            view.showUnifiedPayResult(data,statusCode,statusDesc);

                        }
                    }
                });

    }

    @Override
    public void attachView(NewPayMoneyContract.View2 view2) {
  // Must be called before any request's response arrives, since every handler uses view.
  this.view=view2;
    }

    @Override
    public void detachView() {
      // After this, a later response would reach a null view.
      this.view=null;
    }
}
