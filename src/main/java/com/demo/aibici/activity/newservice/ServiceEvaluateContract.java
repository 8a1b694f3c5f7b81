/*
 * Pairs a presenter and view for a service's evaluation page: one call loads the service's header
 * info, another a page of evaluations, each with its own show method.
 */
package com.demo.aibici.activity.newservice;

import com.demo.aibici.model.NewServiceEvaluateInfoModel;
import com.demo.aibici.model.NewServiceEvaluateModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ServiceEvaluateContract {
    public interface ServiceEvaluatePresenter extends MvpPresenter<ServiceEvaluateView> {
        /**
         * pageno and pagesize are passed for paged loading of one service's evaluations.
         */
        void loadEvaluates(String serviceId, int pageno, int pagesize, ApiService service, RxAppCompatActivity activity, WaitingDialog dialog);

        /**
         * Loads the header info (picture, name, keywords) of the service whose evaluations are listed.
         */
        void loadEvaluateInfo(String serviceId, ApiService service, RxAppCompatActivity activity, WaitingDialog dialog);
    }

    public interface ServiceEvaluateView extends MvpView {
        void showEvaluateInfo(NewServiceEvaluateInfoModel model);

        /**
         * Receives one page of evaluations as requested by loadEvaluates.
         */
        void showEvaluates(NewServiceEvaluateModel model);
    }
}
