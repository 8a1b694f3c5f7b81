/*
 * Declares the pair of interfaces the equities screen and its presenter talk through: the
 * presenter runs three requests, and the view receives each parsed reply.
 */
package com.demo.aibici.activity.neweqitiescard;

import com.demo.aibici.model.NewActivtvDataModel;
import com.demo.aibici.model.NewEquiteitesDataModel;
import com.demo.aibici.model.NewMyBuyVipCarddataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewEquitiesContract {

    /**
     * Callbacks the presenter invokes with the parsed server replies.
     */
    public interface NewEquitiesView extends MvpView {

        void showEquities(NewEquiteitesDataModel dataModel);

        void showMyVipCards(NewMyBuyVipCarddataModel vipCarddataModel);

        void showActivateResult(NewActivtvDataModel activtvDataModel);

    }

    /**
     * Each call takes the API service, plus the activity and waiting dialog that the request
     * transformer and progress subscriber use.
     */
    public interface NewEquitiesPresenter extends MvpPresenter<NewEquitiesView> {
        void loadEquities(String businesCardId, ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog dialog);

        void loadMyVipCards(String businesCardId, ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog dialog);

        void activateCard(String customerCardId, ApiService apiService, RxAppCompatActivity rxAppCompatActivity, WaitingDialog dialog);
    }


}
