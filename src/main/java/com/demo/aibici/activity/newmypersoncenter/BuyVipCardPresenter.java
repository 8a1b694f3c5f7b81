/*
 * Backs the VipCardContract screen with two independent requests that share one pattern. Each
 * calls the service, applies the shared request transformer with the activity and waiting dialog,
 * parses a non-empty JSON reply and passes the model to the attached view. buyVipCard uses
 * getCardInfo and delivers NewBuyVipCarddataModel through onBuyVipCard. checkVipCard uses
 * checkCardPay and delivers VipCardCheckModel through onVipCardCheck. The view field is set by
 * attachView, cleared by detachView, and is the only shared state.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.text.TextUtils;

import com.demo.aibici.model.NewBuyVipCarddataModel;
import com.demo.aibici.model.VipCardCheckModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BuyVipCardPresenter implements VipCardContract.Presenter {
    private VipCardContract.View2 view;

    @Override
    public void buyVipCard(String cardid, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // Uses the same getCardInfo call and model as the detail presenter; only the view callback
        // differs, so both screens read the same reply format.
        apiService.getCardInfo(cardid).compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {

            @Override
            public void handleData(String s) {
                LogUtils.debug("会员卡详情------------" + s);
                if (!TextUtils.isEmpty(s)) {
                    NewBuyVipCarddataModel newBuyVipCarddataModel = GsonUtils.fromJson(s, NewBuyVipCarddataModel.class);
                    if (null != newBuyVipCarddataModel) {
                        view.onBuyVipCard(newBuyVipCarddataModel);
                    }
                }
            }
        });
    }

    @Override
    public void checkVipCard(String cardid, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // The reply is parsed into a different model than buyVipCard's, and only a non-null result
        // reaches onVipCardCheck.
        apiService.checkCardPay(cardid).compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {

            @Override
            public void handleData(String s) {
                LogUtils.debug("会员卡详情------------" + s);
                if (!TextUtils.isEmpty(s)) {
                    VipCardCheckModel vipCardCheckModel = GsonUtils.fromJson(s, VipCardCheckModel.class);
                    if (null != vipCardCheckModel) {
                        view.onVipCardCheck(vipCardCheckModel);
                    }
                }
            }
        });
    }

    @Override
    public void attachView(VipCardContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
