/*
 * Implements the card-detail presenter. loadVipCardDetail sends getCardInfo for the given id and
 * routes the reply through the shared request transformer, which is bound to the activity and
 * waiting dialog. It then parses the JSON reply into NewBuyVipCarddataModel and hands it to the
 * view set by attachView. The view reference is the only state, and detachView clears it.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.text.TextUtils;

import com.demo.aibici.model.NewBuyVipCarddataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BuyVipCardDetailPresenter implements BuyVipCardContract.Presenter {
    private BuyVipCardContract.View2 view;

    @Override
    public void loadVipCardDetail(String cardid, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // The same dialog instance goes to both the transformer and ProgressSubscriber, so both
        // helpers work on one dialog.
        apiService.getCardInfo(cardid).compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {

            @Override
            public void handleData(String s) {
                LogUtils.debug("会员卡详情------------" + s);
                // A null or empty reply stops here, and so does JSON that parses to null, so the
                // view is called only with a real model.
                if (!TextUtils.isEmpty(s)) {
                    NewBuyVipCarddataModel newBuyVipCarddataModel = GsonUtils.fromJson(s, NewBuyVipCarddataModel.class);
                    if (null != newBuyVipCarddataModel) {
                        view.showVipCardDetail(newBuyVipCarddataModel);
                    }
                }
            }
        });
    }

    @Override
    public void attachView(BuyVipCardContract.View2 view) {
        // attachView must have run before the reply arrives, because handleData reads this field
        // directly.
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
