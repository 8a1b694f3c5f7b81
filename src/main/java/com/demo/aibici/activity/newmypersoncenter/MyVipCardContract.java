/*
 * Declares the contract for a screen that combines a card list, the user's own cards, activation
 * by code and a banner feed. Each presenter method has its own matching view method. Because the
 * calls do not depend on each other, replies may reach the view in any order.
 */
package com.demo.aibici.activity.newmypersoncenter;

import com.demo.aibici.model.NewActivtvDataModel;
import com.demo.aibici.model.NewBannerModel;
import com.demo.aibici.model.NewCardListdataModel;
import com.demo.aibici.model.NewMyBuyVipCarddataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class MyVipCardContract {
    public interface Presenter extends MvpPresenter<MyVipCardContract.View2> {
        void loadCardList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

        void loadMyVipCard(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

        void activateVipCard(String vipCode, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

        /**
         * Unlike the other three methods, this one takes no WaitingDialog; the location and paging
         * values are forwarded to getAdvertiseList as given.
         */
        void loadBanner(ApiService apiService, RxAppCompatActivity activity, int adlocation, int pageindex, String pagecode, int limit);

    }

    public interface View2 extends MvpView {

        void showCardList(NewCardListdataModel newCardListdataModel);

        void showMyVipCard(NewMyBuyVipCarddataModel newMyBuyVipCarddataModel);

        void showActivateResult(NewActivtvDataModel newActivtvDataModel);

        void showBanner(NewBannerModel newBannerModel);

    }
}
