/*
 * Declares what the Wx binding screen and its presenter expect from each other. The presenter
 * binds with the account identifiers and profile fields, unbinds, or loads the list of bound
 * accounts, and the view receives one model type per request. Each request takes the ApiService,
 * activity and WaitingDialog as arguments.
 */
package com.demo.aibici.activity.newsetabout;

import com.demo.aibici.model.NewAlreadyBindDataModel;
import com.demo.aibici.model.NewClickBindThreeDataModel;
import com.demo.aibici.model.NewUnbindWxDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BindWxContract {

    public interface BindWxPresenter extends MvpPresenter<BindWxView> {
        /**
         * The implementation forwards openId, unionId, headImgUrl and nickName unchanged, in this
         * order, to ApiService.bindWx.
         */
        void bindWx(String openId, String unionId, String headImgUrl, String nickName,
                    ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
        void unbindWx(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
        void loadBoundList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }

    public interface BindWxView extends MvpView {
        void showBindResult(NewClickBindThreeDataModel model);
        void showUnbindResult(NewUnbindWxDataModel model);
        void showBoundList(NewAlreadyBindDataModel model);
    }
}
