/*
 * Sends the phone number to smsCheckCustomerInfo and returns the parsed PhoneCodeBean to the
 * attached view. The view must be attached before getPhoneCode, since the callback uses it.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Context;
import android.text.TextUtils;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PhoneCodePresenter implements PhoneCodeContract.Presenter {
    private Context context;
    private PhoneCodeContract.View2 view;

    public PhoneCodePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(PhoneCodeContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    //获取短信验证码
    @Override
    public void getPhoneCode(ApiService apiService, RxAppCompatActivity activity, String phone) {
        // null goes to both the transformer and the subscriber as the dialog, and there is no
        // onError override, so a failed request never calls the view.
        apiService.smsCheckCustomerInfo(phone).compose(RxTransformers.requestTransformer(activity, null)).subscribe(new ProgressSubscriber<String>(null) {
            @Override
            public void handleData(String msg) {
                // Both an empty body and a null parse result end without a view call.
                if (!TextUtils.isEmpty(msg)) {
                    PhoneCodeBean resultModel = GsonUtils.fromJson(msg, PhoneCodeBean.class);
                    if (resultModel != null) {
                        view.showPhoneCode(resultModel);
                    }
                }
            }
        });
    }
}
