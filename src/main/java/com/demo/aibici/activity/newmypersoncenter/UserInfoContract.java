/*
 * Declares a one-request contract: the presenter fetches the user's base information for a given
 * role string, and the view receives the parsed NewMyBaseInfoDataModel through onUserInfo.
 */
package com.demo.aibici.activity.newmypersoncenter;

import com.demo.aibici.model.NewMyBaseInfoDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class UserInfoContract {
    public  interface Presenter extends MvpPresenter<View2> {
        void getUserInfo(String role, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);
    }

    public  interface View2 extends MvpView {
        void onUserInfo(NewMyBaseInfoDataModel model);
    }
}
