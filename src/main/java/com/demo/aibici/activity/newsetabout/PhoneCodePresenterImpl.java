/*
 * Handles two phone-code requests: getVerifyCode for sending a code and checkMobile for checking
 * one. Each is composed with the shared request transformer and a ProgressSubscriber on the
 * waiting dialog. Both responses parse into PhoneCodeBean and reach the view only when the body is
 * non-empty and the parse result is non-null. The attached view is the only state.
 */
package com.demo.aibici.activity.newsetabout;

import android.text.TextUtils;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PhoneCodePresenterImpl implements PhoneCodeContract.PhoneCodePresenter {

    /**
     * Set by attachView, cleared by detachView, and read in both callbacks.
     */
    private PhoneCodeContract.PhoneCodeView view;

    @Override
    public void loadPhoneCode(String phone, String codeType, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // phone and codeType pass straight through, and SmsCodePresenterImpl uses the same
        // getVerifyCode call.
        apiService.getVerifyCode(phone,codeType)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        // Unlike verifyPhoneCode, this callback does not log the response.
                        if (!TextUtils.isEmpty(data)) {
                            PhoneCodeBean model = GsonUtils.fromJson(data, PhoneCodeBean.class);
                            if (model!=null) {
                                view.showPhoneCode(model);
                            }
                        }

                    }
                });
    }

    @Override
    public void verifyPhoneCode(String identifier, String codeValue, String codeType, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // identifier, codeValue and codeType go to checkMobile in the same order as the interface
        // parameters.
        apiService.checkMobile(identifier,codeValue,codeType)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("校验验证码-----------"+data);
                        if (!TextUtils.isEmpty(data)) {
                            PhoneCodeBean model = GsonUtils.fromJson(data, PhoneCodeBean.class);
                            if (model!=null) {
                                view.showVerifyResult(model);
                            }
                        }

                    }
                });
    }

    @Override
    public void attachView(PhoneCodeContract.PhoneCodeView view) {
        //view与Presenter关联
        this.view = view;
    }

    @Override
    public void detachView() {
        //Presenter和View关联切断后View为空
        this.view = null;
    }



}
