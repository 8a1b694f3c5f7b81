/*
 * Sends one request through ApiService and hands the parsed reply back to an attached
 * BindPhoneContract.View2. attachView must run before bindPhone, because both the success and the
 * error callback call the stored view; detachView clears it.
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

public class BindPhonePresenter implements BindPhoneContract.Presenter {
    private Context context;
    private BindPhoneContract.View2 view;

    public BindPhonePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(BindPhoneContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    //绑定手机号
    @Override
    public void bindPhone(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog, String phone, String smsCode) {
        // The last two parameters are passed to resetPayPwd in the order received, and the same
        // WaitingDialog is handed to both the request transformer and the subscriber.
        apiService.resetPayPwd(phone, smsCode).compose(RxTransformers.requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String msg) {
                        // An empty or null body ends here with no view call, and a body that
                        // parses to null is dropped as well, so the view hears nothing in either
                        // case.
                        if (!TextUtils.isEmpty(msg)) {
                            PhoneCodeBean resultModel = GsonUtils.fromJson(msg, PhoneCodeBean.class);
                            if (resultModel != null) {
                                view.showBindResult(resultModel);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps the base subscriber's handling first; the view then
                        // gets e.toString(), which is the exception class name followed by its
                        // message.
                        super.onError(e);
                        view.showError(e.toString());
                    }
                });
    }
}
