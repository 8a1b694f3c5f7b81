/*
 * Declares the presenter and view pair for giving a card to a phone number. Both interfaces are
 * package-private, so only types in this package can implement them or refer to them.
 */
package com.demo.aibici.activity.newmypersoncenter;

import com.demo.aibici.model.GiveCardPhoneResultModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class GiveCardContract {
    interface Presenter extends MvpPresenter<View2> {
        void giveCard(String ownerCardId, String mobile, String effectiveTime, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }

    interface View2 extends MvpView{
        void showGiveCardResult(GiveCardPhoneResultModel giveCardResultModel);
    }
}
