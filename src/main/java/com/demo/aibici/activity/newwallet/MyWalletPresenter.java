/*
 * Fetches wallet data from ApiService and passes the parsed MyWalletModel to the attached view.
 * The view must be attached before getMyWallet, since the callback calls it directly.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Context;
import android.text.TextUtils;

import com.demo.aibici.model.MyWalletModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class MyWalletPresenter implements MyWalletContract.Presenter {
    private Context context;
    private MyWalletContract.View2 view;

    public MyWalletPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(MyWalletContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    //我的钱包
    @Override
    public void  getMyWallet(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog){
        // null is passed as the dialog to both the request transformer and the subscriber.
        apiService.getWallet().compose(RxTransformers.requestTransformer(activity, null)).subscribe(new ProgressSubscriber<String>(null) {
            @Override
            public void handleData(String msg) {
                // The raw body is logged before the empty check, so an empty reply still produces
                // a log line.
                Logger.log("我的钱包---------" + msg);
                if (!TextUtils.isEmpty(msg)) {
                    MyWalletModel resultModel = GsonUtils.fromJson(msg, MyWalletModel.class);
                    // The view receives whatever GsonUtils.fromJson returns, with no null check
                    // here; onError is not overridden, so failures never call the view.
                    view.showMyWallet(resultModel);
                }
            }
        });
    }
}
