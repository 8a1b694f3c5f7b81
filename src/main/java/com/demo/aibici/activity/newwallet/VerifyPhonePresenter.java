/*
 * Drives three independent requests, sending a code, loading country codes and checking a code,
 * each parsing its reply into PhoneCodeBean and calling a different method on the attached view.
 * Only getVerifyCode reports failures to the view through showError; the other two leave errors to
 * the base subscriber. The view must be attached before any call, and no request needs another to
 * have run first.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Context;
import android.text.TextUtils;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class VerifyPhonePresenter implements VerifyPhoneContract.Presenter {
    private Context context;
    private VerifyPhoneContract.View2 view;

    public VerifyPhonePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(VerifyPhoneContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    //获取验证码
    @Override
    public void getVerifyCode(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog, String typeCode, String phone) {
        // typeCode and phone go to getVerifyCode in that order, with the same WaitingDialog shared
        // by the transformer and the subscriber.
        apiService.getVerifyCode(typeCode, phone).compose(RxTransformers.requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String msg) {
                        // Empty bodies and null parse results end without a view call.
                        if (!TextUtils.isEmpty(msg)) {
                            PhoneCodeBean resultModel = GsonUtils.fromJson(msg, PhoneCodeBean.class);
                            if (resultModel != null) {
                                view.showVerifyCode(resultModel);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base onError runs first, then the view gets e.toString(), the
                        // exception class name plus its message.
                        super.onError(e);
                        view.showError(e.toString());
                    }
                });
    }

    //电话区域列表
    @Override
    public void getCountryCodeList(ApiService apiService, RxAppCompatActivity activity) {
        // Runs with null as the dialog and no onError override, so the view hears only about
        // replies that are non-empty and parse to a non-null model.
        apiService.getCountryCodeList().compose(RxTransformers.requestTransformer(activity, null)).subscribe(new ProgressSubscriber<String>(null) {
            @Override
            public void handleData(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    PhoneCodeBean resultModel = GsonUtils.fromJson(msg, PhoneCodeBean.class);
                    if (resultModel != null) {
                        view.showCountryCode(resultModel);
                    }
                }
            }
        });
    }

    //校验验证码
    @Override
    public void checkVerifyCode(String typeCode, String phone, String verifyCode, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // The three request strings pass to checkVerifyCode in order; the body is logged before
        // the empty check, and errors stay with the base subscriber.
        apiService.checkVerifyCode(typeCode, phone, verifyCode).compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {
            @Override
            public void handleData(String msg) {
                Logger.log("校验验证码-----------" + msg);
                if (!TextUtils.isEmpty(msg)) {
                    PhoneCodeBean resultModel = GsonUtils.fromJson(msg, PhoneCodeBean.class);
                    if (resultModel != null) {
                        view.showCheckResult(resultModel);
                    }
                }
            }
        });
    }


}
