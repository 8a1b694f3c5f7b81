/*
 * Contract for a single read: getMyWallet starts the request and the view receives the result as a
 * MyWalletModel through showMyWallet, with no error callback declared, so failures never reach the
 * view through this interface.
 */
package com.demo.aibici.activity.newwallet;

import com.demo.aibici.model.MyWalletModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class MyWalletContract {
    public interface View2 extends MvpView {

        void showMyWallet(MyWalletModel resultModel);
    }

    public interface Presenter extends MvpPresenter<View2> {
        void getMyWallet(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }
}
