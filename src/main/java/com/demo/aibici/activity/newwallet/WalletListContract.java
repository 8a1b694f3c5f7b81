/*
 * Contract for wallet records: one request loads a list of dates as a WalletDateListModel, the
 * other loads the records for an index and a date as a WalletListModel.
 */
package com.demo.aibici.activity.newwallet;

import com.demo.aibici.model.WalletDateListModel;
import com.demo.aibici.model.WalletListModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WalletListContract {
    public interface View2 extends MvpView {

        void showWalletDateList(WalletDateListModel resultModel);

        void showWalletList(WalletListModel resultModel);
    }

    public interface Presenter extends MvpPresenter<View2> {
        void getWalletDateList(ApiService apiService, RxAppCompatActivity activity);

        /**
         * Only this request takes a WaitingDialog; the date list is requested without one.
         */
        void getWalletList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog, int index, String date);
    }
}
