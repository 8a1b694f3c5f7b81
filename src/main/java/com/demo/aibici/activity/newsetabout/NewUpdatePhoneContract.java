/*
 * Declares the presenter and view interfaces for updating user profile data. Each presenter method
 * takes the new value where there is one, plus an ApiService, an RxAppCompatActivity and a
 * WaitingDialog. The view receives results as a NewMyselfInfoModel or a NewUpdateCommonDataModel.
 * Nothing here ties a request to a particular view callback; an implementing presenter decides
 * that.
 */
package com.demo.aibici.activity.newsetabout;

import com.demo.aibici.model.NewMyselfInfoModel;
import com.demo.aibici.model.NewUpdateCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewUpdatePhoneContract {
    /**
     * loadUserInfo is the only presenter method that takes no input value. Each update method
     * takes a single String.
     */
    public interface UpdatePhonePresenter extends MvpPresenter<UpdatePhoneView> {
        //加载用户信息
        void loadUserInfo(ApiService myapiUtil, RxAppCompatActivity mactivity, WaitingDialog loadingPop);
        //修改手机号
        void updatePhone(String phoneNum, ApiService myapiUtil, RxAppCompatActivity mactivity, WaitingDialog loadingPop);

        void updateEmail(String email, ApiService myapiUtil, RxAppCompatActivity mactivity, WaitingDialog loadingPop);

        void updatePassword(String password, ApiService myapiUtil, RxAppCompatActivity mactivity, WaitingDialog loadingPop);

        void updateNickname(String nickname, ApiService myapiUtil, RxAppCompatActivity mactivity, WaitingDialog loadingPop);

        void updateAvatar(String avatarUrl, ApiService myapiUtil, RxAppCompatActivity mactivity, WaitingDialog loadingPop);
    }

    /**
     * showMyselfInfo alone takes a NewMyselfInfoModel, while all five update callbacks share
     * NewUpdateCommonDataModel.
     */
    public interface UpdatePhoneView extends MvpView {

        void showMyselfInfo(NewMyselfInfoModel viewResult);

        void showCommonUpdate(NewUpdateCommonDataModel phoneViewResult);

        void showEmailUpdate(NewUpdateCommonDataModel phoneViewResult);

        void showPasswordUpdate(NewUpdateCommonDataModel phoneViewResult);

        void showNicknameUpdate(NewUpdateCommonDataModel phoneViewResult);

        void showAvatarUpdate(NewUpdateCommonDataModel phoneViewResult);
    }
}
