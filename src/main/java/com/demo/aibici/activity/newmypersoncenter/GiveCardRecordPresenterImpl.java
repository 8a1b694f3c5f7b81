/*
 * Fetches card transfer records of a given type and passes the parsed model to the attached view.
 * loadGiveCardRecords calls apiService.getTransferLogs and composes it with
 * RxTransformers.requestTransformer for the activity and waiting dialog. A ProgressSubscriber on
 * that dialog logs the raw string and parses any non-empty reply into a GiveCardRecordModel for
 * onGiveCardRecordLoaded. The view must be attached before the reply arrives, since handleData
 * uses the field directly.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.text.TextUtils;

import com.demo.aibici.model.GiveCardRecordModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * @类名：GiveCardRecordPresenterImpl
 */

public class GiveCardRecordPresenterImpl implements GiveCardRecordContract.GiveCardRecordPresenter {
    /**
     * Stored by attachView and set to null by detachView; it is the only state the presenter
     * holds.
     */
    private GiveCardRecordContract.GiveCardRecordView view;

    @Override
    public void attachView(GiveCardRecordContract.GiveCardRecordView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadGiveCardRecords(int type, ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop) {
        // The caller's type goes first, and the second argument is fixed at 10 for every call.
        apiService.getTransferLogs(type, 10)
                .compose(RxTransformers.requestTransformer(activity, loadingPop))
                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                    @Override
                    public void handleData(String s) {
                        Logger.log("赠送卡片记录---------" + s);
                        // Empty or null replies stop here, so onGiveCardRecordLoaded is only
                        // called with a parsed model.
                        if (!TextUtils.isEmpty(s)) {
                            GiveCardRecordModel giveCardRecordModel = GsonUtils.fromJson(s, GiveCardRecordModel.class);
                            view.onGiveCardRecordLoaded(giveCardRecordModel);
                        }
                    }
                });
    }

}
