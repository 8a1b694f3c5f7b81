/*
 * Pairs a presenter and view for a service's detail page. Each presenter method takes a service
 * id, the ApiService, the activity and a waiting dialog, and the view offers one show method for
 * each presenter call.
 */
package com.demo.aibici.activity.newservice;

import com.demo.aibici.model.NewServiceCollectModel;
import com.demo.aibici.model.NewServiceDetailModel;
import com.demo.aibici.model.NewServiceEvaluateModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ServiceDetailContract {
    public interface ServiceDetailPresenter extends MvpPresenter<ServiceDetailView> {
        void loadDetail(String serviceId, ApiService service, RxAppCompatActivity activiy, WaitingDialog dialog);

        /**
         * Collect and cancel both report a NewServiceCollectModel, but through separate view
         * methods so the view can tell which action finished.
         */
        void collectService(String serviceId, ApiService service, RxAppCompatActivity activiy, WaitingDialog dialog);

        void cancelCollect(String serviceId, ApiService service, RxAppCompatActivity activiy, WaitingDialog dialog);

        void loadEvaluate(String serviceId, ApiService service, RxAppCompatActivity activiy, WaitingDialog dialog);
    }

    public interface ServiceDetailView extends MvpView {
        void showDetail(NewServiceDetailModel model);

        void showCollect(NewServiceCollectModel model);

        void showCancelCollect(NewServiceCollectModel model);

        void showEvaluate(NewServiceEvaluateModel model);
    }
}
