/*
 * Declares the view and presenter pair for rating a service order. The presenter loads the rating
 * indicators for a service and publishes an evaluation. The view shows the indicators and the
 * publish result.
 */
package com.demo.aibici.activity.newactivityorderdetail;

import com.demo.aibici.model.NewEvealuateResultModel;
import com.demo.aibici.model.NewEvealutionLeaveModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 评价的mvp契约类
 */

public class EvaluateContract {
public interface EvaluateView extends MvpView {
    /**
     *展示评价指标
     */
    void showIndicatorData(NewEvealutionLeaveModel newEvealutionLeaveModel);

    /**
     *展示发表评论结果
     */
    void showPublishResult(NewEvealuateResultModel newEvealuateResultModel);
}

/**
 * The score is passed as a String and forwarded unchanged to sendOrderEvaluate by
 * EvaluatePresenterImpl. Any check of its format therefore belongs to the caller.
 */
public interface EvaluatePresenter extends MvpPresenter<EvaluateView> {
    /**
     *加载评价指标
     * @param serviceId
     */
    void loadServiceIndicator(String serviceId, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog);

    /**
     *发表评价
     * @param orderId
     * @param content
     * @param score
     */
    void publishEvaluate(String orderId, String content, String score, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog);
}
}
