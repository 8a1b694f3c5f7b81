/*
 * Declares the presenter and view pair for the housekeeping order list. Every presenter request
 * takes the API service, the hosting activity and a waiting dialog. The view has one callback per
 * request, and each callback receives a parsed response model.
 */
package com.demo.aibici.activity.keepserviceabout;

import com.demo.aibici.model.NewConditionStatusModel;
import com.demo.aibici.model.NewServiceOrderModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Contract of the housekeeping service order list: the three filter lists (state, date, class)
 * and the order list itself.
 */
public class ServiceAboutContract {

    public interface ServiceAboutPresenter extends MvpPresenter<ServiceAboutView> {

        void getStateList(ApiService apiService, RxAppCompatActivity mActivity, WaitingDialog waitingDialog);

        void getDateList(ApiService apiService, RxAppCompatActivity mActivity, WaitingDialog waitingDialog);

        void getCateList(ApiService apiService, RxAppCompatActivity mActivity, WaitingDialog waitingDialog);

        /**
         * Paging and filter arguments are all passed as strings, so nothing here checks that page
         * and rows are numeric.
         */
        void getServiceOrderList(String page, String rows, String date, String state, String cateType, String loginType, String customerId,
                                 ApiService apiService, RxAppCompatActivity mActivity, WaitingDialog waitingDialog);
    }

    public interface ServiceAboutView extends MvpView {

        /**
         * The state, date and class lists all arrive as NewConditionStatusModel, so a view can
         * tell them apart only by which of these three callbacks is called.
         */
        void onStateListLoaded(NewConditionStatusModel statusModel);

        void onDateListLoaded(NewConditionStatusModel statusModel);

        void onCateListLoaded(NewConditionStatusModel statusModel);

        void onServiceOrderListLoaded(NewServiceOrderModel model);
    }
}
