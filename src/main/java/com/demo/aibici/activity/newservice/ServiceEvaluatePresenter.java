/*
 * Loads a service's evaluation list and its header information from the API, and hands each parsed
 * result to the attached view. attachView must run before a load, because both callbacks call the
 * view directly. Each request runs through RxTransformers.requestTransformer with the activity and
 * the waiting dialog. The result arrives as a JSON string, which is parsed with GsonUtils.
 */
package com.demo.aibici.activity.newservice;

import android.text.TextUtils;

import com.demo.aibici.model.NewServiceEvaluateInfoModel;
import com.demo.aibici.model.NewServiceEvaluateModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 服务评价列表的presenter实现类
 */
public class ServiceEvaluatePresenter implements ServiceEvaluateContract.ServiceEvaluatePresenter {

    /**
     * Set by attachView and cleared by detachView.
     */
    private ServiceEvaluateContract.ServiceEvaluateView view;

    @Override
    public void attachView(ServiceEvaluateContract.ServiceEvaluateView mvpView) {
        this.view = mvpView;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadEvaluates(String serviceId, int pageno, int pagesize, ApiService service, RxAppCompatActivity activity, WaitingDialog dialog) {
        // pageno and pagesize are sent to the server unchanged; this method does no paging of its
        // own.
        service.getServiceEvaluations(serviceId, pageno, pagesize)
                .compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        LogUtils.Logger.d("服务评价列表----------" + result);
                        // An empty response, or one that GsonUtils turns into null, is only
                        // logged, and the view gets no call.
                        if (!TextUtils.isEmpty(result)) {
                            NewServiceEvaluateModel model = GsonUtils.fromJson(result, NewServiceEvaluateModel.class);
                            if (model != null) {
                                view.showEvaluates(model);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadEvaluateInfo(String serviceId, ApiService service, RxAppCompatActivity activity, WaitingDialog dialog) {
        // Same flow as loadEvaluates, with the header model and showEvaluateInfo in place of the
        // list.
        service.getServiceInfo(serviceId)
                .compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        LogUtils.Logger.d("服务评价头部信息----------" + result);
                        if (!TextUtils.isEmpty(result)) {
                            NewServiceEvaluateInfoModel model = GsonUtils.fromJson(result, NewServiceEvaluateInfoModel.class);
                            if (model != null) {
                                view.showEvaluateInfo(model);
                            }
                        }
                    }
                });
    }
}
