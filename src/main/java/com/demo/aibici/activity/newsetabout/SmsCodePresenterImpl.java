/*
 * Handles the SMS code flow. loadSmsCode requests a code through getVerifyCode, the same call
 * PhoneCodePresenterImpl uses, and verifySmsCode submits the code through modifyMobile. Each
 * request is composed with the shared request transformer and a ProgressSubscriber on the waiting
 * dialog. A non-empty response that parses to a non-null PhoneCodeBean goes to the attached view,
 * and neither callback logs its response.
 */
package com.demo.aibici.activity.newsetabout;

import android.text.TextUtils;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SmsCodePresenterImpl implements SmsCodeContract.SmsCodePresenter {

    /**
     * The only state: attachView sets it, detachView clears it, and both callbacks read it.
     */
    private SmsCodeContract.SmsCodeView view;

    @Override
    public void loadSmsCode(String phone, String codeType, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.getVerifyCode(phone,codeType)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            PhoneCodeBean model = GsonUtils.fromJson(data, PhoneCodeBean.class);
                            if (model!=null) {
                                view.showSmsCode(model);
                            }
                        }

                    }
                });
    }

    @Override
    public void verifySmsCode(String identifier, String codeValue, String codeType, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // The verify step sends its three values to modifyMobile, not to checkMobile as
        // PhoneCodePresenterImpl does, and the result arrives through showSmsVerifyResult.
        apiService.modifyMobile(identifier,codeValue,codeType)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            PhoneCodeBean model = GsonUtils.fromJson(data, PhoneCodeBean.class);
                            if (model!=null) {
                                view.showSmsVerifyResult(model);
                            }
                        }

                    }
                });
    }

    @Override
    public void attachView(SmsCodeContract.SmsCodeView view) {
        //view与Presenter关联
        this.view = view;
    }

    @Override
    public void detachView() {
        //Presenter和View关联切断后View为空
        this.view = null;
    }



}
