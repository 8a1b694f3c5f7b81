/*
 * Requests a code for a phone number and country code and returns the parsed PhoneCodeBean to the
 * attached view. attachView must precede getSmsCode, since the callback calls the stored view.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Context;
import android.text.TextUtils;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SmsCodePresenter implements SmsCodeContract.Presenter {
    private Context context;
    private SmsCodeContract.View2 view;

    public SmsCodePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(SmsCodeContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    //获取短信验证码
    @Override
    public void getSmsCode(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog, String phone, String countryCode) {
        // phone and countryCode go to getVerifyCode in that order, and the same WaitingDialog is
        // handed to both the transformer and the subscriber; with no onError override, a failure
        // never reaches the view.
        apiService.getVerifyCode(phone, countryCode).compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {
            @Override
            public void handleData(String msg) {
                // An empty body or a null parse result is dropped without a view call.
                if (!TextUtils.isEmpty(msg)) {
                    PhoneCodeBean resultModel = GsonUtils.fromJson(msg, PhoneCodeBean.class);
                    if (resultModel != null) {
                        view.showSmsCode(resultModel);
                    }
                }
            }
        });
    }
}
