/*
 * Implements the four loads of MyVipCardContract with one shared shape. Each calls ApiService,
 * applies RxTransformers.requestTransformer, subscribes with a ProgressSubscriber, parses a
 * non-empty JSON reply with GsonUtils and hands the model to the view set by attachView. The
 * requests do not depend on each other and share no state beyond the view field, so a caller can
 * issue them in any order or together.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.text.TextUtils;

import com.demo.aibici.model.NewActivtvDataModel;
import com.demo.aibici.model.NewBannerModel;
import com.demo.aibici.model.NewCardListdataModel;
import com.demo.aibici.model.NewMyBuyVipCarddataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class MyVipCardPresenter implements MyVipCardContract.Presenter {
    private MyVipCardContract.View2 view;

    @Override
    public void loadCardList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // As in the other loads that take a dialog, the transformer and the subscriber share the
        // same waiting dialog.
        apiService.getVipCardList().compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {

            @Override
            public void handleData(String s) {
                LogUtils.debug("会员卡列表----------" + s);
                // Only an empty reply is filtered out. The parsed list model goes to showCardList
                // without a null check, and loadMyVipCard below behaves the same way.
                if (!TextUtils.isEmpty(s)) {
                    NewCardListdataModel newCardListdataModel = GsonUtils.fromJson(s, NewCardListdataModel.class);
                    view.showCardList(newCardListdataModel);
                }
            }
        });
    }

    @Override
    public void loadMyVipCard(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.getMyVipCards().compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {

            @Override
            public void handleData(String s) {
                LogUtils.debug("我的会员卡----------" + s);
                if (!TextUtils.isEmpty(s)) {
                    NewMyBuyVipCarddataModel newMyBuyVipCarddataModel = GsonUtils.fromJson(s, NewMyBuyVipCarddataModel.class);
                    view.showMyVipCard(newMyBuyVipCarddataModel);
                }
            }
        });
    }

    @Override
    public void activateVipCard(String vipCode, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.activateCard(vipCode).compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {

            @Override
            public void handleData(String s) {
                LogUtils.debug("会员卡激活-----------" + s);
                // Activation and banner results are checked for null after parsing, so JSON that
                // yields no model is dropped here without reaching the view.
                if (!TextUtils.isEmpty(s)) {
                    NewActivtvDataModel newActivtvDataModel = GsonUtils.fromJson(s, NewActivtvDataModel.class);
                    if (null != newActivtvDataModel) {
                        view.showActivateResult(newActivtvDataModel);
                    }
                }
            }
        });
    }

    @Override
    public void loadBanner(ApiService apiService, RxAppCompatActivity activity, int adlocation, int pageindex, String pagecode, int limit) {
        // Passes null as the dialog to both the transformer and the subscriber, so no waiting
        // dialog is supplied for the banner request.
        apiService.getAdvertiseList(adlocation, pageindex, pagecode, limit).compose(RxTransformers.requestTransformer(activity, null)).subscribe(new ProgressSubscriber<String>(null) {

            @Override
            public void handleData(String s) {
                // No debug log is written for the banner reply, unlike the other three loads.
                if (!TextUtils.isEmpty(s)) {
                    NewBannerModel newBannerModel = GsonUtils.fromJson(s, NewBannerModel.class);
                    if (null != newBannerModel) {
                        view.showBanner(newBannerModel);
                    }
                }
            }
        });
    }

    @Override
    public void attachView(MyVipCardContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }


}
