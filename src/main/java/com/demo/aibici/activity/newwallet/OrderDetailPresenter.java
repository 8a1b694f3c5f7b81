/*
 * Loads two kinds of order detail by order id, a membership card purchase or a recharge, and
 * forwards each parsed model to its own method on the attached view. Both methods take the same
 * path: an ApiService call, the shared request transformer with a null dialog, then a
 * ProgressSubscriber whose handleData logs the body, parses it and calls the view. attachView must
 * come first, because the callbacks call the stored view, and neither method overrides onError, so
 * failures never reach the view.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Context;
import android.text.TextUtils;

import com.demo.aibici.model.BuyVipCardOrderDetailModel;
import com.demo.aibici.model.RechargeOrderDetailModel;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class OrderDetailPresenter implements OrderDetailContract.OrderDetailPresenterContract {
    private Context context;
    private OrderDetailContract.OrderDetailViewContract view;

    public OrderDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(OrderDetailContract.OrderDetailViewContract view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    //获取会员卡购买订单详情
    @Override
    public void fetchBuyVipCardOrderDetail(ApiService apiService, RxAppCompatActivity activity, String order) {
        // The order string goes to getBuyVipCardLog unchanged; null is given as the dialog to both
        // the transformer and the subscriber.
        apiService.getBuyVipCardLog(order).compose(RxTransformers.requestTransformer(activity, null)).subscribe(new ProgressSubscriber<String>(null) {
            @Override
            public void handleData(String msg) {
                Logger.log("获取会员卡购买订单详情---------" + msg);
                // An empty body skips parsing and the view call; otherwise the parsed model is
                // handed over without a null check.
                if (!TextUtils.isEmpty(msg)) {
                    BuyVipCardOrderDetailModel orderModel = GsonUtils.fromJson(msg, BuyVipCardOrderDetailModel.class);
                    view.showBuyVipCardOrderDetail(orderModel);
                }
            }
        });
    }

    //获取充值订单详情
    @Override
    public void fetchRechargeOrderDetail(ApiService apiService, RxAppCompatActivity activity, String order) {
        // Same flow as the method above, but the request goes through getRechargeInfo and the
        // result lands in showRechargeOrderDetail.
        apiService.getRechargeInfo(order).compose(RxTransformers.requestTransformer(activity, null)).subscribe(new ProgressSubscriber<String>(null) {
            @Override
            public void handleData(String msg) {
                Logger.log("获取充值订单详情---------" + msg);
                if (!TextUtils.isEmpty(msg)) {
                    RechargeOrderDetailModel orderModel = GsonUtils.fromJson(msg, RechargeOrderDetailModel.class);
                    view.showRechargeOrderDetail(orderModel);
                }
            }
        });
    }


}
