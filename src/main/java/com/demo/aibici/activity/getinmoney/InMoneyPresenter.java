/*
 * Fetches data for a money page and hands the results to an attached view. Each request method
 * takes the API service, the activity and a waiting dialog from the caller, and runs the call
 * through the shared request transformer. On a non-empty reply it either parses the JSON into a
 * model or passes the text on unchanged. The view field is the only state. attachView has to come
 * before any reply arrives, and detachView sets the field back to null.
 */
package com.demo.aibici.activity.getinmoney;

import android.text.TextUtils;

import com.demo.aibici.model.MyWalletDataModel;
import com.demo.aibici.model.NewGetInMoneyActivityModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class InMoneyPresenter implements GetInMoneyContract.GetInMoneyPresenter {

    /**
     * Read inside each reply callback, so it is whatever view is attached when the reply lands,
     * not when the request was sent.
     */
    private GetInMoneyContract.GetInMoneyView view;

    @Override
    public void attachView(GetInMoneyContract.GetInMoneyView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void requestPayment(ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog waitingDialog) {
        // Loads the charge list. An empty reply, or one Gson turns into null, ends here without
        // notifying the view.
        apiService.getWalletChargeList()
                .compose(RxTransformers.<String>requestTransformer(rxAppCompatActivity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            NewGetInMoneyActivityModel model = GsonUtils.fromJson(response, NewGetInMoneyActivityModel.class);
                            if (model != null) {
                                view.showGetInMoneyData(model);
                            }
                        }
                    }
                });

    }

    @Override
    public void requestGetInMoney(ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog getInMoneyWaitingDialog) {
        // Asks for the user's wallet and passes the parsed model to showWalletData. The dialog
        // goes to the transformer, but the subscriber here is built with null rather than with
        // that dialog.
        apiService.getUserWallet()
                .compose(RxTransformers.<String>requestTransformer(rxAppCompatActivity, getInMoneyWaitingDialog))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            MyWalletDataModel model = GsonUtils.fromJson(response, MyWalletDataModel.class);
                            if (model != null) {
                                view.showWalletData(model);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestAccountInfo(ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog waitingDialog) {
        // The reply text itself is handed to showMessage without any parsing, and only when it is
        // non-empty.
        apiService.getRechargeClauseUrl()
                .compose(RxTransformers.<String>requestTransformer(rxAppCompatActivity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            view.showMessage(response);
                        }
                    }
                });
    }
}
