/*
 * Sends a card transfer request for a card id, phone number and name, and hands the parsed reply
 * to the attached view. giveCard runs apiService.transferCard through
 * RxTransformers.requestTransformer, bound to the given activity and waiting dialog. A
 * ProgressSubscriber built on the same dialog receives the raw JSON string, logs it, and turns any
 * non-empty reply into a GiveCardPhoneResultModel for onGiveCardSuccess. attachView must run
 * before a reply arrives, because handleData calls the stored view directly.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.text.TextUtils;

import com.demo.aibici.model.GiveCardPhoneResultModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * @类名：GiveCardPhonePresenterImpl
 */

public class GiveCardPhonePresenterImpl implements GiveCardPhoneContract.GiveCardPhonePresenter {
    /**
     * Set by attachView and cleared to null by detachView; handleData reads it when the reply
     * comes back.
     */
    private GiveCardPhoneContract.GiveCardPhoneView view;

    @Override
    public void attachView(GiveCardPhoneContract.GiveCardPhoneView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;

    }

    @Override
    public void giveCard(String cardId, String phone, String name, ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop) {
        // The activity and loadingPop go to both the transformer and the subscriber, so the same
        // dialog is used by the request setup and by the reply handling.
        apiService.transferCard(cardId, phone, name)
                .compose(RxTransformers.requestTransformer(activity, loadingPop))
                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                    @Override
                    public void handleData(String s) {
                        Logger.log("赠送卡片---------" + s);
                        // A null or empty reply is only logged: nothing is parsed and the view is
                        // not called.
                        if (!TextUtils.isEmpty(s)) {
                            GiveCardPhoneResultModel giveCardResultModel = GsonUtils.fromJson(s, GiveCardPhoneResultModel.class);
                            view.onGiveCardSuccess(giveCardResultModel);
                        }
                    }
                });
    }
}
