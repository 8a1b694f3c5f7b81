/*
 * Fetches the butler info and pushes it to an attached view. requestHousekeeper calls the API
 * service's butler-info endpoint, applies the shared request transformer built from the given
 * activity and dialog, and subscribes with a progress subscriber that receives the raw JSON
 * string. Non-empty text is parsed into the model and passed to the view only if parsing yields an
 * object. attachView must run before a response arrives, because the callback reads the view field
 * that detachView clears.
 */
package com.demo.aibici.activity.newhousekeeper;

import android.content.Context;
import android.text.TextUtils;

import com.demo.aibici.model.NewMyKeepHouseDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class HousekeeperPresenter implements HousekeeperContract.Presenter {

    private HousekeeperContract.View2 view;

    private Context context;

    private int status;


    @Override
    public void requestHousekeeper(ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop) {

        apiService.getMyButlerInfo()
                .compose(RxTransformers.requestTransformer(activity, loadingPop))
                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("获取我的管家信息--------" + data);
                        // A null or empty payload is dropped silently, so the view is not called
                        // at all.
                        if (!TextUtils.isEmpty(data)) {
                            NewMyKeepHouseDataModel newMyKeepHouseDataModel = GsonUtils.fromJson(data, NewMyKeepHouseDataModel.class);
                            // A null result from GsonUtils.fromJson is skipped, so showHousekeeper
                            // never receives null.
                            if (newMyKeepHouseDataModel != null) {
                                view.showHousekeeper(newMyKeepHouseDataModel);
                            }
                        }
                    }
                });

    }

    public HousekeeperPresenter(Context context) {

        this.context = context;
    }

    @Override
    public void attachView(HousekeeperContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;

    }
}
