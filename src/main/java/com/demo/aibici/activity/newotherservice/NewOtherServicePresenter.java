/*
 * Sends the other-service booking request and hands the parsed reply to the attached view.
 * requestOtherService passes ApiService.createOtherOrder through
 * RxTransformers.requestTransformer, which gets the activity and loading dialog. A
 * ProgressSubscriber then receives the raw response string. attachView must have run before a
 * reply arrives, since handleData calls the stored view.
 */
package com.demo.aibici.activity.newotherservice;

import android.text.TextUtils;

import com.demo.aibici.model.NewOtherServiceDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewOtherServicePresenter implements NewOtherServiceContract.NewOtherServiceModel {


    /**
     * Set by attachView and cleared by detachView; each reply goes to whichever view is stored
     * when handleData runs.
     */
    private NewOtherServiceContract.NewOtherServiceView view;

    @Override
    public void requestOtherService(String orderId, String desc, String type, ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop) {
        apiService.createOtherOrder(orderId, desc,type)
                .compose(RxTransformers.requestTransformer(activity, loadingPop))
                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                    @Override
                    public void handleData(String data) {
                        Logger.d("预约其它服务数据---------" + data);
                        // An empty response, or JSON that GsonUtils turns into null, stops here
                        // without calling the view.
                        if(!TextUtils.isEmpty(data)){
                            NewOtherServiceDataModel newApplyForUnsubscribeModel = GsonUtils.fromJson(data, NewOtherServiceDataModel.class);
                            if(newApplyForUnsubscribeModel != null){
                                view.onSubmitResult(newApplyForUnsubscribeModel);
                            }

                        }
                    }
                });
    }

    @Override
    public void attachView(NewOtherServiceContract.NewOtherServiceView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
