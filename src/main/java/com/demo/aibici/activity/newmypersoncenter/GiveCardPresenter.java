/*
 * Sends a card transfer request built from the owner's card id, the recipient's mobile number and
 * an effective time. It then delivers the parsed GiveCardPhoneResultModel to the view stored by
 * attachView.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.text.TextUtils;

import com.demo.aibici.model.GiveCardPhoneResultModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class GiveCardPresenter implements GiveCardContract.Presenter {
    private GiveCardContract.View2 view;

    @Override
    public void attachView(GiveCardContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void giveCard(String ownerCardId, String mobile, String effectiveTime, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // All three strings go to transferCard unchanged and in this order.
        apiService.transferCard(ownerCardId,mobile,effectiveTime).compose(RxTransformers.requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug("赠送卡片---------" + s);
                        // An empty reply returns before parsing, so the view hears nothing. A
                        // non-empty reply is passed on with no null check on the parsed model,
                        // unlike the card presenters.
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        GiveCardPhoneResultModel giveCardResultModel = GsonUtils.fromJson(s,GiveCardPhoneResultModel.class);
                        view.showGiveCardResult(giveCardResultModel);
                    }
                });
    }
}
