/*
 * Implements the contract by running each request through the shared transformer with the given
 * activity and dialog, logging the raw body and parsing it with Gson into the matching model. The
 * stored view is read only when a response arrives, not when the request starts, so attachView
 * must have been called before then.
 */
package com.demo.aibici.activity.keepserviceabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewConditionStatusModel;
import com.demo.aibici.model.NewOrderServiceCancelModel;
import com.demo.aibici.model.NewServiceOrderDetailModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Presenter of the appointment detail screen. Each request parses its body and hands the model to
 * the attached view; an empty body or a null parse reaches no view method.
 */
public class KeepHouseOrderPresenter implements KeepHouseOrderContract.Presenter {

    /**
     * Set by attachView and cleared by detachView. Every response handler reads it when the
     * response is delivered.
     */
    private KeepHouseOrderContract.View2 view;

    @Override
    public void getOrderServiceDetail(String requirementId, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.getOrderInfo(requirementId).compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {
            @Override
            public void handleData(String data) {
                LogUtils.debug("预约详情---------" + data);
                // TextUtils.isEmpty is true for both null and an empty string, so either one ends
                // the handler without reaching the view.
                if (TextUtils.isEmpty(data))
                    return;

                // A null parse result is skipped below, so no view method runs.
                NewServiceOrderDetailModel model = GsonUtils.fromJson(data, NewServiceOrderDetailModel.class);
                if (model != null) {
                    view.showOrderDetail(model);
                }
            }
        });
    }

    @Override
    public void getConditionStatus(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // Needs no id, because it fetches the whole list of order states.
        apiService.getOrderStateList().compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {
            @Override
            public void handleData(String data) {
                LogUtils.debug("服务状态---------" + data);
                if (TextUtils.isEmpty(data))
                    return;

                NewConditionStatusModel model = GsonUtils.fromJson(data, NewConditionStatusModel.class);
                if (model != null) {
                    view.showConditionStatus(model);
                }
            }
        });
    }

    @Override
    public void cancelOrderService(String requirementId, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // The cancel result is passed on as parsed. Deciding whether it succeeded is left to the
        // view.
        apiService.cancelRequirement(requirementId).compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {
            @Override
            public void handleData(String data) {
                LogUtils.debug("取消预约---------" + data);
                if (TextUtils.isEmpty(data))
                    return;

                NewOrderServiceCancelModel model = GsonUtils.fromJson(data, NewOrderServiceCancelModel.class);
                if (model != null) {
                    view.showCancelResult(model);
                }
            }
        });
    }

    @Override
    public void attachView(KeepHouseOrderContract.View2 view) {
        // Must be called before the first response arrives.
        this.view = view;
    }

    @Override
    public void detachView() {
        // After this call, responses still in flight find a null view.
        view = null;
    }
}
