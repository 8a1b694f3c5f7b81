/*
 * Declares the presenter and view pair for a screen showing one membership card's details: the
 * presenter fetches by card id, and the view receives the parsed model.
 */
package com.demo.aibici.activity.newmypersoncenter;

import com.demo.aibici.model.NewBuyVipCarddataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BuyVipCardContract {
    public interface Presenter extends MvpPresenter<BuyVipCardContract.View2> {

        /**
         * The activity and dialog are passed per call and handed to the request pipeline rather
         * than kept by the presenter.
         */
        void loadVipCardDetail(String cardid, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

    }

    public interface View2 extends MvpView {

        void showVipCardDetail(NewBuyVipCarddataModel vipCarddataModel);

    }
}
