/*
 * Loads rating indicators and posts an evaluation through ApiService, then shows the parsed reply
 * on the attached view. Both calls compose the request with RxTransformers.requestTransformer and
 * subscribe a ProgressSubscriber that shares the caller's dialog. handleData logs the raw reply,
 * skips a null or empty one, parses it with GsonUtils and drops a null model. attachView must run
 * before either call, since the callbacks read the view field when the reply lands.
 */
package com.demo.aibici.activity.newactivityorderdetail;

import android.text.TextUtils;

import com.demo.aibici.model.NewEvealuateResultModel;
import com.demo.aibici.model.NewEvealutionLeaveModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 评价的presenter实现类
 */

public class EvaluatePresenterImpl implements EvaluateContract.EvaluatePresenter {

    /**
     * Shared by both callbacks. It is set by attachView and cleared by detachView.
     */
    private EvaluateContract.EvaluateView view;

    @Override
    public void attachView(EvaluateContract.EvaluateView mvpView) {
        this.view = mvpView;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadServiceIndicator(String serviceId, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog) {

        // The indicator request is keyed by the service id, not an order id. Its reply parses into
        // NewEvealutionLeaveModel.
        apiUtil.getServiceIndex(serviceId)
                .compose(RxTransformers.requestTransformer(context, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        LogUtils.Logger.d("服务指标数据----------" + result);

                        // A null or empty reply, or a model that parses to null, leaves the view
                        // without indicator data.
                        if(!TextUtils.isEmpty(result)) {
                            NewEvealutionLeaveModel newEvealutionLeaveModel = GsonUtils.fromJson(result, NewEvealutionLeaveModel.class);
                            if(newEvealutionLeaveModel != null) {
                                view.showIndicatorData(newEvealutionLeaveModel);
                            }
                        }

                    }
                });
    }

    @Override
    public void publishEvaluate(String orderId, String content, String score, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog) {
        // The order id, content and score are passed to sendOrderEvaluate unchanged and in that
        // order.
        apiUtil.sendOrderEvaluate(orderId, content, score)
                .compose(RxTransformers.requestTransformer(context, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        LogUtils.Logger.d("发表评价----------" + result);

                        // Only a non-empty reply that parses to a non-null NewEvealuateResultModel
                        // reaches showPublishResult. Otherwise the view hears nothing about the
                        // post.
                        if(!TextUtils.isEmpty(result)) {
                            NewEvealuateResultModel newEvealuateResultModel = GsonUtils.fromJson(result, NewEvealuateResultModel.class);
                            if(newEvealuateResultModel != null) {
                                view.showPublishResult(newEvealuateResultModel);
                            }
                        }
                    }
                });
    }
}
