/*
 * Fetches the equities lists and the bought cards, and activates cards, through the API, then
 * forwards the parsed results to the attached view. Each call composes its request with the shared
 * transformer, given the activity and the waiting dialog. It subscribes with a ProgressSubscriber
 * built on the same dialog, logs the raw JSON and parses it with Gson into the model the view
 * expects. The view must be attached before any reply arrives, because the callbacks call it
 * directly.
 */
package com.demo.aibici.activity.neweqitiescard;

import android.text.TextUtils;

import com.demo.aibici.model.NewActivtvDataModel;
import com.demo.aibici.model.NewEquiteitesDataModel;
import com.demo.aibici.model.NewMyBuyVipCarddataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewEquitiesPresenterImpl implements NewEquitiesContract.NewEquitiesPresenter {
    /**
     * Holds the view from attachView until detachView; handleData calls it without checking, so
     * replies must arrive while it is attached.
     */
    private NewEquitiesContract.NewEquitiesView view;

    @Override
    public void attachView(NewEquitiesContract.NewEquitiesView baseView) {
        this.view = baseView;
    }

    @Override
    public void detachView() {
        this.view = null;
    }


    @Override
    public void loadEquities(String businesCardId, ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog dialog) {
        apiService.getBenefitList(businesCardId)
                .compose(RxTransformers.requestTransformer(rxAppCompatActivity,dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.Logger.log("我的会员权益数据-----------"+s);
                        // Empty bodies are dropped, and a null parse result never reaches the
                        // view, so showEquities only ever sees a parsed model.
                        if (!TextUtils.isEmpty(s)){
                            NewEquiteitesDataModel dataModel = GsonUtils.fromJson(s, NewEquiteitesDataModel.class);
                            if (dataModel!=null){
                                view.showEquities(dataModel);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadMyVipCards(String businesCardId, ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog dialog) {
        // Same flow against getMyCardsBySolution; the parsed model goes to showMyVipCards, which
        // checks its status code.
        apiService.getMyCardsBySolution(businesCardId)
                .compose(RxTransformers.requestTransformer(rxAppCompatActivity,dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.Logger.log("我的会员卡权益----------"+s);
                        if (!TextUtils.isEmpty(s)){
                            NewMyBuyVipCarddataModel vipCarddataModel = GsonUtils.fromJson(s, NewMyBuyVipCarddataModel.class);
                            view.showMyVipCards(vipCarddataModel);
                        }
                    }
                });
    }

    @Override
    public void activateCard(String customerCardId, ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog dialog) {
        apiService.activateCard(customerCardId)
                .compose(RxTransformers.requestTransformer(rxAppCompatActivity,dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.Logger.log("会员卡激活-----------"+s);
                        // Only a non-empty body that parses to a model is passed on;
                        // showActivateResult then decides success from its status code.
                        if (!TextUtils.isEmpty(s)){
                            NewActivtvDataModel activtvDataModel = GsonUtils.fromJson(s, NewActivtvDataModel.class);
                            if (activtvDataModel!=null){
                                view.showActivateResult(activtvDataModel);
                            }
                        }
                    }
                });
    }

}
