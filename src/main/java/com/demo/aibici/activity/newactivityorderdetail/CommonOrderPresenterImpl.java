/*
 * Runs three order requests against ApiService and routes each parsed reply to one view callback.
 * getServiceOrderInfo goes to showOrderDetail, confirmOrderService to showCommonData, and
 * closeOrderService to showStatusData. Each request is composed with
 * RxTransformers.requestTransformer using the caller's activity and dialog, and is consumed by a
 * ProgressSubscriber bound to that same dialog. The only state is the view set in attachView,
 * which must be called before any load so the callbacks have a target.
 */
package com.demo.aibici.activity.newactivityorderdetail;

import android.text.TextUtils;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewCommonOrderInfoDetailModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 订单详情首界面的数据
 */

public class CommonOrderPresenterImpl implements CommonOrderContract.CommonOrderPresenter {

    /**
     * Null until attachView runs, and null again after detachView. Each handleData reads this
     * field at the moment its reply arrives.
     */
    private CommonOrderContract.CommonOrderView view;

    @Override
    public void loadOrderDetail(String orderId, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog) {
        apiUtil.getServiceOrderInfo(orderId)
                .compose(RxTransformers.requestTransformer(context, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        LogUtils.Logger.d("活动订单详情------------" + result);
                        // A null or empty reply is skipped. Any non-empty reply is parsed and
                        // handed to showOrderDetail as is.
                        if(!TextUtils.isEmpty(result)) {
                            NewCommonOrderInfoDetailModel newCommonOrderInfoDetailModel = GsonUtils.fromJson(result, NewCommonOrderInfoDetailModel.class);
                            view.showOrderDetail(newCommonOrderInfoDetailModel);
                        }
                    }
                });
    }

    @Override
    public void loadStatusData(String id, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog) {
        // Sends the confirm request for the given id. The parsed reply goes to showCommonData, not
        // showStatusData.
        apiUtil.confirmOrderService(id)
                .compose(RxTransformers.requestTransformer(context, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        // Only a non-empty reply is parsed. The resulting model reaches
                        // showCommonData whatever its status code, so the view must read the
                        // status itself.
                        if(!TextUtils.isEmpty(result)) {
                            NewCommonDataModel newCommonDataModel = GsonUtils.fromJson(result, NewCommonDataModel.class);
                            view.showCommonData(newCommonDataModel);
                        }
                    }
                });
    }

    @Override
    public void loadCommonInfo(String id, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog) {
        // Sends the close request for the given id. Its parsed reply is delivered through
        // showStatusData.
        apiUtil.closeOrderService(id)
                .compose(RxTransformers.requestTransformer(context, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        // Only a non-empty reply is parsed. The model is passed to showStatusData
                        // without any check of its status.
                        if(!TextUtils.isEmpty(result)) {
                            NewCommonDataModel newCommonDataModel = GsonUtils.fromJson(result, NewCommonDataModel.class);
                            view.showStatusData(newCommonDataModel);
                        }
                    }
                });
    }

    @Override
    public void attachView(CommonOrderContract.CommonOrderView mvpView) {
        this.view = mvpView;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
