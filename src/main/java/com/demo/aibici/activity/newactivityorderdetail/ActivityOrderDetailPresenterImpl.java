/*
 * Fetches activity data from ApiService and passes the parsed models to the attached view. Each
 * load sends its request through RxTransformers.requestTransformer with the caller's activity and
 * dialog, and subscribes a ProgressSubscriber bound to that same dialog. In handleData the reply
 * string is parsed with GsonUtils. The only state is the view set by attachView, so attachView
 * must run before a load to give the callback a target.
 */
package com.demo.aibici.activity.newactivityorderdetail;

import android.text.TextUtils;

import com.demo.aibici.model.NewActivityBeanBasicInfoModel;
import com.demo.aibici.model.NewServiceEvaluateModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ActivityOrderDetailPresenterImpl implements ActivityOrderDetailContract.ActivityOrderDetailPresenter {

    /**
     * Set by attachView and cleared to null by detachView. Both load callbacks read this field
     * when the reply arrives, not when the request starts.
     */
    private ActivityOrderDetailContract.ActivityOrderDetailView view;

    @Override
    public void attachView(ActivityOrderDetailContract.ActivityOrderDetailView mvpView) {
        this.view = mvpView;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadEvaluateList(String id, int page, int pageSize, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog) {

        apiUtil.getActivityEvaluations(id, page, pageSize)
                .compose(RxTransformers.requestTransformer(context, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        LogUtils.Logger.d("评价列表----------" + result);
                        // TextUtils.isEmpty is true for both null and an empty string, so neither
                        // reaches the parser. For such a reply the view receives no callback at
                        // all.
                        if(!TextUtils.isEmpty(result)) {
                            NewServiceEvaluateModel newServiceEvaluateModel = GsonUtils.fromJson(result, NewServiceEvaluateModel.class);
                            // A null parse result is dropped, so showEvaluateList is only ever
                            // called with an actual model.
                            if(newServiceEvaluateModel != null) {
                                view.showEvaluateList(newServiceEvaluateModel);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadBasicInfo(String id, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog dialog) {

        // Same pipeline as loadEvaluateList, keyed only by the activity id, with no paging
        // arguments.
        apiUtil.getActivityInfo(id)
                .compose(RxTransformers.requestTransformer(context, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        // An empty reply or a null parse result means showBasicInfo is never
                        // called for this request.
                        if(!TextUtils.isEmpty(result)) {
                            NewActivityBeanBasicInfoModel basicInfo = GsonUtils.fromJson(result, NewActivityBeanBasicInfoModel.class);
                            if(basicInfo != null) {
                                view.showBasicInfo(basicInfo);
                            }
                        }
                    }
                });
    }
}
