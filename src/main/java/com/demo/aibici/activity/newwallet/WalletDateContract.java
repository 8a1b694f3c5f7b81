/*
 * Pairs a view that displays the wallet log date list with a presenter that fetches that list
 * through an ApiService, using the given activity.
 */
package com.demo.aibici.activity.newwallet;

import com.demo.aibici.model.WalletDateListModel;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WalletDateContract {

    public interface WalletDateViewContract extends MvpView {

        void showWalletDateList(WalletDateListModel walletDateListModel);

    }

    public interface WalletDatePresenterContract extends MvpPresenter<WalletDateViewContract> {

        void fetchWalletDateList(ApiService apiService, RxAppCompatActivity activity);

    }

}
