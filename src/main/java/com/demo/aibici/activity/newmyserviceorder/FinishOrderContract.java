/*
 * Declares the callback a finished-orders view exposes for a parsed page of orders, and the
 * presenter method that requests that page by page number, page size and type.
 */
package com.demo.aibici.activity.newmyserviceorder;

import com.demo.aibici.model.NewOrderServiceAboutDatamodel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class FinishOrderContract {

    public interface View2 extends MvpView {
        void showOrderData(NewOrderServiceAboutDatamodel data);

    }

    public interface Presenter extends MvpPresenter<View2> {
        void fetchOrderList(int pageNumber, int pageSize, String type, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);
    }

}
