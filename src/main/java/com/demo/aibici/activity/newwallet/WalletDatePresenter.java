/*
 * Fetches the wallet log date list, parses the JSON string reply into WalletDateListModel with
 * Gson, and passes the result to the attached view. attachView must be called before
 * fetchWalletDateList; detachView clears the view.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Context;
import android.text.TextUtils;

import com.demo.aibici.model.WalletDateListModel;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WalletDatePresenter implements WalletDateContract.WalletDatePresenterContract {

    private WalletDateContract.WalletDateViewContract view;
    private Context context;

    public WalletDatePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(WalletDateContract.WalletDateViewContract view) {
        this.view = view;
    }

    @Override
    public void fetchWalletDateList(ApiService apiService, RxAppCompatActivity activity) {
        apiService.getWalletLogDateList()
                .compose(RxTransformers.requestTransformer(activity,null))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(String o) {
                        LogUtils.log("钱包日期列表---------"+o);
                        // Replies that are null or empty are skipped, so the view gets no callback
                        // for them.
                        if (!TextUtils.isEmpty(o)){
                            WalletDateListModel model = GsonUtils.fromJson(o,WalletDateListModel.class);
                            // The view must still be attached when the reply arrives, because
                            // detachView sets it to null.
                            view.showWalletDateList(model);
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        view = null;
    }
}
