package com.demo.aibici.activity.newfeedbackabount;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewFeedBackLabelModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Pairs the work-order feedback screen with its presenter.
 */
public class FeedbackContract {
    public interface FeedbackView extends MvpView {

        /**
         * 工单反馈标签列表
         * @param model
         */
        void showLabels(NewFeedBackLabelModel model);

        /**
         * 提交反馈结果
         * @param model
         */
        void onSubmitResult(NewCommonDataModel model);
    }
    /**
     * Both calls take the activity for request lifecycle handling and the dialog shown while the
     * request runs. reasonCodes is a comma-joined string of label values, or "" when none are
     * chosen.
     */
    public interface FeedbackPresenter extends MvpPresenter<FeedbackView> {

        /**
         * 工单反馈标签列表
         * @param apiUtil
         * @param self
         * @param dialog
         */
        void loadLabels(ApiService apiUtil, RxAppCompatActivity self, WaitingDialog dialog);

        /**
         * 提交反馈信息
         * @param requirementId
         * @param reasonCodes
         * @param memo
         * @param apiUtil
         * @param self
         * @param dialog
         */
        void submitFeedback(String requirementId, String reasonCodes, String memo, ApiService apiUtil, RxAppCompatActivity self, WaitingDialog dialog);
    }
}
