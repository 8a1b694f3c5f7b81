/*
 * Defines the card transfer exchange between screen and presenter. The presenter's giveCard
 * receives the card id, phone and name together with the API service, host activity and waiting
 * dialog. It reports the parsed reply back through the view's onGiveCardSuccess.
 */
package com.demo.aibici.activity.newmypersoncenter;

import com.demo.aibici.model.GiveCardPhoneResultModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * @类名：GiveCardPhoneContract
 */

public class GiveCardPhoneContract {
    interface GiveCardPhoneView extends MvpView {
        void onGiveCardSuccess(GiveCardPhoneResultModel giveCardResultModel);
    }

    interface GiveCardPhonePresenter extends MvpPresenter<GiveCardPhoneView> {
        /**
         * The activity and WaitingDialog are passed per call rather than held by the presenter, so
         * each request is tied to the screen that made it.
         */
        void giveCard(String cardId, String phone, String name, ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop);
    }
}
