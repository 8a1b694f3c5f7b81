/*
 * Declares the view and presenter pair for a screen that loads a page of orders and also sends one
 * order code to a confirm request; each result returns to the view through its own callback.
 */
package com.demo.aibici.activity.newmyserviceorder;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewOrderServiceAboutDatamodel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ConfirmOrderContract {

    public interface View2 extends MvpView {
        void showOrderData(NewOrderServiceAboutDatamodel data);
        void showCommonData(NewCommonDataModel datamodel);
    }

    public interface Presenter extends MvpPresenter<ConfirmOrderContract.View2> {

        void fetchOrderList(int pageNumber, int pageSize, String type, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);

        /**
         * The result arrives at showCommonData, separate from the order list path through
         * showOrderData.
         */
        void  fetchCommonData(String orderCode, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);

    }
}
