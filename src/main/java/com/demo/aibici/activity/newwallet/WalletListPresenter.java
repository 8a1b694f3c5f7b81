/*
 * Loads wallet record data in two requests: a list of dates, and the records for a given index and
 * month. Each reply is logged, parsed and passed to its own view method, and neither request
 * overrides error handling. The view must be attached before either call.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Context;
import android.text.TextUtils;

import com.demo.aibici.model.WalletDateListModel;
import com.demo.aibici.model.WalletListModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WalletListPresenter implements WalletListContract.Presenter {
    private Context context;
    private WalletListContract.View2 view;

    public WalletListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(WalletListContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    //钱包日期
    @Override
    public void getWalletDateList(ApiService apiService, RxAppCompatActivity activity) {
        // This request takes no dialog: null goes to both the transformer and the subscriber.
        apiService.getWalletLogDateList().compose(RxTransformers.requestTransformer(activity, null)).subscribe(new ProgressSubscriber<String>(null) {
            @Override
            public void handleData(String msg) {
                Logger.log("钱包日期列表---------" + msg);
                if (!TextUtils.isEmpty(msg)) {
                    WalletDateListModel resultModel = GsonUtils.fromJson(msg, WalletDateListModel.class);
                    // The parsed model goes to the view without a null check, and an empty body
                    // ends with no call.
                    view.showWalletDateList(resultModel);
                }
            }
        });
    }

    //获取钱包记录
    @Override
    public void getWalletList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog, int index, String month) {
        // The first argument is fixed at 8 for every call, while index and month pass through
        // unchanged; the caller's WaitingDialog is shared by the transformer and the subscriber.
        apiService.getWalletLog(8, index, month).compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {
            @Override
            public void handleData(String msg) {
                Logger.log("获取钱包记录---------" + msg);
                if (!TextUtils.isEmpty(msg)) {
                    WalletListModel resultModel = GsonUtils.fromJson(msg, WalletListModel.class);
                    // As with the date list, the model is passed on as parsed, so the view must
                    // cope with whatever GsonUtils.fromJson returns.
                    view.showWalletList(resultModel);
                }
            }

        });
    }


}
