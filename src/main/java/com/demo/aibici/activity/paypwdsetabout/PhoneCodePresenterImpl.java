/*
 * Runs two phone-code requests through the same pipeline. getVerifyCode and checkVerifyCode are
 * each composed with requestTransformer, using the activity and waiting dialog, and subscribed
 * with a ProgressSubscriber that gets the same dialog. A non-empty response is parsed into a
 * PhoneCodeBean. A non-null bean goes to onPhoneCodeSent or onPhoneCodeVerified on the view stored
 * by attachView. detachView clears that view.
 */
package com.demo.aibici.activity.paypwdsetabout;

import android.text.TextUtils;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PhoneCodePresenterImpl implements PhoneCodeContract.PhoneCodePresenter {
    private PhoneCodeContract.PhoneCodeView view;

    @Override
    public void requestPhoneCode(String phone, String type, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // phone and type go to getVerifyCode as given; the presenter adds no checks of its own.
        apiService.getVerifyCode(phone,type)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog){
                    @Override
                    public void handleData(String result) {
                        // An empty body gives no callback, so the view cannot count on hearing
                        // back after every request.
                        if (!TextUtils.isEmpty(result)){
                            PhoneCodeBean phoneCodeBean=GsonUtils.fromJson(result,PhoneCodeBean.class);

                            // A parse that yields null is also dropped without any view callback.
                            if (phoneCodeBean!=null){
                                view.onPhoneCodeSent(phoneCodeBean);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestPhoneCodeWithType(String phone, String type, String code, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // Sends the phone, type and user-entered code together for checking.
        apiService.checkVerifyCode(phone,type,code)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog){
                    @Override
                    public void handleData(String result) {
                        // Applies the same empty-body and null-bean filtering as requestPhoneCode
                        // before onPhoneCodeVerified.
                        if (!TextUtils.isEmpty(result)){
                            PhoneCodeBean phoneCodeBean=GsonUtils.fromJson(result,PhoneCodeBean.class);
                            if (phoneCodeBean!=null){
                                view.onPhoneCodeVerified(phoneCodeBean);
                            }
                        }
                    }
                });
    }

    @Override
    public void attachView(PhoneCodeContract.PhoneCodeView view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }
}
