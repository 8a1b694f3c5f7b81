/*
 * Declares the presenter and view pair for the appointment detail screen. The presenter starts
 * three requests, each given the API service, the hosting activity and a waiting dialog, and the
 * view receives one parsed model per request.
 */
package com.demo.aibici.activity.keepserviceabout;

import com.demo.aibici.model.NewConditionStatusModel;
import com.demo.aibici.model.NewOrderServiceCancelModel;
import com.demo.aibici.model.NewServiceOrderDetailModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Contract of the appointment detail screen: the order detail, the list of order states that the
 * step row shows, and cancelling the appointment.
 */
public class KeepHouseOrderContract {

    /**
     * A Presenter is attached to a View2, and each of its three requests reports back through the
     * matching show method.
     */
    public interface Presenter extends MvpPresenter<View2> {

        void getOrderServiceDetail(String requirementId, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

        /**
         * Takes no requirement id because it fetches the whole list of states.
         */
        void getConditionStatus(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

        void cancelOrderService(String requirementId, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }

    /**
     * Each method receives a model that has already been parsed.
     */
    public interface View2 extends MvpView {

        void showOrderDetail(NewServiceOrderDetailModel newServiceOrderDetailModel);

        void showConditionStatus(NewConditionStatusModel newConditionStatusModel);

        void showCancelResult(NewOrderServiceCancelModel newOrderServiceCancelModel);
    }
}
