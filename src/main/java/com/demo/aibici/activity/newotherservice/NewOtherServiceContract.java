/*
 * Pairs the view and presenter interfaces for the other-service booking screen; the presenter
 * reports back only through onSubmitResult.
 */
package com.demo.aibici.activity.newotherservice;

import com.demo.aibici.model.NewOtherServiceDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Presenter与View层的契约
 */

public class NewOtherServiceContract {
    public static interface NewOtherServiceView extends MvpView{

        //提交返回的东西
        void onSubmitResult(NewOtherServiceDataModel data);
    }
    public static interface NewOtherServiceModel extends MvpPresenter<NewOtherServiceView> {
        /**
         * orderId, desc and type are passed straight into the request; NewOtherServiceActivity
         * sends "", the trimmed description and "1".
         */
        void requestOtherService(String orderId,String desc,String type,ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop);

    }
}
