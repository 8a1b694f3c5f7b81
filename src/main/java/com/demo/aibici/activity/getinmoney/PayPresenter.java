/*
 * Submits a payment through the unified pre-order endpoint and passes the data field of the reply
 * to the attached view. submitPay forwards all six payment arguments to the API unchanged and runs
 * the call through the shared request transformer with the caller's waiting dialog. In the
 * callback it parses the reply into NewPayAllModel. attachView must be called first, because the
 * callback reads the view field when the reply arrives.
 */
package com.demo.aibici.activity.getinmoney;

import android.text.TextUtils;

import com.demo.aibici.model.NewPayAllModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PayPresenter implements PayContract.Presenter {

    private PayContract.View2 view;

    @Override
    public void attachView(PayContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void submitPay(String accessToken, int type, Double amount, int PayWay, String password, String payCertificate,
                          ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog payWaitingDialog) {
        apiService.unifiedPreOrder(accessToken, type, amount, PayWay, password, payCertificate)
                .compose(RxTransformers.<String>requestTransformer(rxAppCompatActivity, payWaitingDialog))
                .subscribe(new ProgressSubscriber<String>(payWaitingDialog) {
                    @Override
                    public void handleData(String response) {
                        // An empty reply, or one that Gson turns into null, stops here, and the
                        // view gets no call at all.
                        if (!TextUtils.isEmpty(response)) {
                            NewPayAllModel newPayAllModel = GsonUtils.fromJson(response, NewPayAllModel.class);
                            if (newPayAllModel != null) {
                                String data = newPayAllModel.getData();
                                view.onPayDataLoaded(data);
                            }
                        }
                    }
                });
    }
}
