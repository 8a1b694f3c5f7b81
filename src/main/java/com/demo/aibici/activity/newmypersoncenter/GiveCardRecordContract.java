/*
 * Defines the exchange for loading card transfer records. The presenter's loadGiveCardRecords
 * takes an int type with the API service, activity and waiting dialog. The view receives the
 * parsed GiveCardRecordModel through onGiveCardRecordLoaded.
 */
package com.demo.aibici.activity.newmypersoncenter;

import com.demo.aibici.model.GiveCardRecordModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * @类名：GiveCardRecordContract
 */

public class GiveCardRecordContract {
    interface GiveCardRecordView extends MvpView {
        void onGiveCardRecordLoaded(GiveCardRecordModel giveCardRecordModel);
    }

    interface GiveCardRecordPresenter extends MvpPresenter<GiveCardRecordView> {
        void loadGiveCardRecords(int type, ApiService apiService, RxAppCompatActivity activity, WaitingDialog loadingPop);
    }
}
