/*
 * Fetches the feedback tag list and submits feedback through ApiService, parses each JSON string
 * reply with Gson, and passes the model to the attached view. Both requests go through
 * RxTransformers.requestTransformer with the activity and the waiting dialog, and the reply
 * arrives in ProgressSubscriber.handleData. The reply handlers call the stored view directly, so
 * attachView has to run before a reply comes back. detachView sets the view to null.
 */
package com.demo.aibici.activity.newfeedbackabount;

import android.text.TextUtils;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewFeedBackLabelModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class FeedbackPresenterImpl implements FeedbackContract.FeedbackPresenter {

    /**
     * Set by attachView and cleared by detachView; it is the only path from a reply back to the
     * screen.
     */
    private FeedbackContract.FeedbackView view;

    /**
     * 工单反馈标签列表
     * @param apiUtil
     * @param self
     * @param dialog
     */
    @Override
    public void loadLabels(ApiService apiUtil, RxAppCompatActivity self, WaitingDialog dialog) {
            // The dialog goes both to the transformer and to ProgressSubscriber, so the same
            // waiting dialog covers the whole request.
            apiUtil.getFeedbackLabels()
                    .compose(RxTransformers.requestTransformer(self, dialog))
                    .subscribe(new ProgressSubscriber<String>(dialog) {
                        @Override
                        public void handleData(String response) {
                            LogUtils.log("工单反馈标签---------" + response);
                            // An empty reply is dropped silently: showLabels is not called, and
                            // the tag area stays empty.
                            if (!TextUtils.isEmpty(response)) {
                                NewFeedBackLabelModel model = GsonUtils.fromJson(response, NewFeedBackLabelModel.class);
                                view.showLabels(model);

                            }
                        }
                    });
    }

    /**
     * 提交反馈信息
     * @param requirementId
     * @param reasonCodes
     * @param memo
     * @param apiUtil
     * @param self
     * @param dialog
     */
    @Override
    public void submitFeedback(String requirementId, String reasonCodes, String memo, ApiService apiUtil, RxAppCompatActivity self, WaitingDialog dialog) {
            apiUtil.submitFeedbackLabel(requirementId,reasonCodes,memo)
                    .compose(RxTransformers.requestTransformer(self, dialog))
                    .subscribe(new ProgressSubscriber<String>(dialog) {
                        @Override
                        public void handleData(String response) {
                            // As with labels, an empty reply leads to no callback, so the screen
                            // stays open with nothing shown.
                            if (!TextUtils.isEmpty(response)) {
                                NewCommonDataModel model = GsonUtils.fromJson(response, NewCommonDataModel.class);
                                // Forwarded only when parsing gives a non-null model; otherwise
                                // the user sees no result.
                                if (model != null){
                                    view.onSubmitResult(model);
                                }

                            }
                        }
                    });
    }


    @Override
    public void attachView(FeedbackContract.FeedbackView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
