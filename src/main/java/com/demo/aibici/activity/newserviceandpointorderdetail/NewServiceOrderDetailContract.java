/*
 * Defines the view and presenter contract for the order-detail screen. Each presenter request
 * takes an order id, an ApiService, an RxAppCompatActivity and a WaitingDialog, and results return
 * to the screen through the view's three show callbacks.
 */
package com.demo.aibici.activity.newserviceandpointorderdetail;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewCommonOrderInfoDetailModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewServiceOrderDetailContract {

    /**
     * Results for the screen: the order detail model, or a shared data model from generic or
     * action requests.
     */
    public interface OrderDetailView extends MvpView {
        public void showOrderDetail(NewCommonOrderInfoDetailModel model);

        public void showCommonData(NewCommonDataModel model);

        public void showActionResult(NewCommonDataModel model);
    }

    /**
     * The four requests differ only by method; all take the same argument list.
     */
    public interface OrderDetailPresenter extends MvpPresenter<OrderDetailView> {
        public void getOrderDetailByServiceId(String order_id, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

        public void getOrderDetail(String order_id, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

        public void confirmFinish(String order_id, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

        public void closeOrder(String order_id, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }
}
