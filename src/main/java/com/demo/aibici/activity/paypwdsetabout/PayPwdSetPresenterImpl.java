/*
 * Sends a reset-pay-password request and hands the parsed response to the attached view. The
 * request passes through requestTransformer, which gets the activity and dialog.
 * ProgressSubscriber receives the same dialog. attachView has to run before a response arrives,
 * because handleData calls the stored view directly. detachView sets it back to null.
 */
package com.demo.aibici.activity.paypwdsetabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewPayPwdModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PayPwdSetPresenterImpl implements PayPwdSetContract.PayPwdSetPresenter {
    private PayPwdSetContract.PayPwdSetView  view;

    @Override
    public void setPayPassword(String old_pwd, final String new_pwd, final ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingDialog) {
        // The old and new passwords go to resetPayPwd unchanged; this method does no checking of
        // them.
        apiService.resetPayPwd(old_pwd,new_pwd)
                .compose(RxTransformers.<String>requestTransformer(activity,loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog){
                    @Override
                    public void handleData(String result) {
                        // Logs the raw response body before it is parsed.
                        Logger.debug("支付密码设置-----------"+result);
                        // A null or empty response ends here, and the view gets no callback at
                        // all.
                        if (!TextUtils.isEmpty(result)){

                            NewPayPwdModel model=GsonUtils.fromJson(result,NewPayPwdModel.class);
                            view.onPayPwdSet(model);
                        }
                    }
                });
    }

    @Override
    public void attachView(PayPwdSetContract.PayPwdSetView payPwdSetView) {
        this.view=payPwdSetView;
    }

    @Override
    public void detachView() {
        this.view=null;
    }
}
