/*
 * Loads recharge amount options and submits a recharge payment through ApiService, passing each
 * reply to the attached view. The list request uses a null dialog, while the submit request uses
 * the caller's WaitingDialog. attachView must come first, since both callbacks call the stored
 * view.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Context;
import android.text.TextUtils;

import com.demo.aibici.model.NewUnidentPayDataModel;
import com.demo.aibici.model.RechargeAmountModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class RechargeAmountPresenter implements RechargeAmountContract.Presenter {
    private Context context;
    private RechargeAmountContract.View2 view;

    public RechargeAmountPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(RechargeAmountContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    //充值金额列表
    @Override
    public void getRechargeAmountList(ApiService apiService, RxAppCompatActivity activity) {
        // null serves as the dialog for both transformer and subscriber, and the body is logged
        // before the empty check, so an empty reply is still logged.
        apiService.getPublicWalletChargeList().compose(RxTransformers.requestTransformer(activity, null)).subscribe(new ProgressSubscriber<String>(null) {
            @Override
            public void handleData(String msg) {
                Logger.log("充值金额列表---------" + msg);
                if (!TextUtils.isEmpty(msg)) {
                    RechargeAmountModel resultModel = GsonUtils.fromJson(msg, RechargeAmountModel.class);
                    // The parsed model goes to the view without a null check.
                    view.showRechargeAmountList(resultModel);
                }
            }
        });
    }

    //提交充值金额
    @Override
    public void submitRecharge(String orderId, int useType, Double money, int payType, String io, String authCode,
                               ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // All six payment arguments pass to unifiedPreOrder unchanged and in order; money is a
        // boxed Double, so the type lets null through to this call.
        apiService.unifiedPreOrder(orderId, useType, money, payType, io, authCode).compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {
            @Override
            public void handleData(String msg) {
                Logger.log("统一支付新的信息----------" + msg);
                if (!TextUtils.isEmpty(msg)) {
                    NewUnidentPayDataModel dataModel = GsonUtils.fromJson(msg, NewUnidentPayDataModel.class);
                    // Only the result string of the parsed model reaches the view and the rest of
                    // the model is discarded; an empty body or a null model ends with no view
                    // call.
                    if (dataModel != null) {
                        String payData = dataModel.getResult();
                        view.showRechargeResult(payData);
                    }
                }
            }
        });
    }

}
