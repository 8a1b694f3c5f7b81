/*
 * Declares the logout contract: one presenter request that takes the ApiService, activity and
 * WaitingDialog, and one view callback that receives the server's common result model.
 */
package com.demo.aibici.activity.newsetabout;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class LogoutContract {
    public interface  LogoutPresenter extends MvpPresenter<LogoutView> {
        void loadLogout(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }

    public interface LogoutView extends MvpView {
        void showLogoutResult(NewCommonDataModel model);
    }
}
