/*
 * Defines the contract between the housekeeper screen and its presenter: the presenter starts a
 * request with the caller's API service, activity and waiting dialog, and hands the parsed model
 * back through the view's single display callback.
 */
package com.demo.aibici.activity.newhousekeeper;

import com.demo.aibici.model.NewMyKeepHouseDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class HousekeeperContract {

    interface View2 extends MvpView {

        void showHousekeeper(NewMyKeepHouseDataModel newMyKeepHouseDataModel);

    }

    interface Presenter extends MvpPresenter<View2> {

        /**
         * The activity and dialog are passed per call rather than stored, so each request is bound
         * to whatever screen and dialog the caller supplies at that moment.
         */
        void requestHousekeeper(ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop);

    }

}
