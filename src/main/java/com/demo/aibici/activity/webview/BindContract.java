/*
 * Declares the contract for binding a WeChat account: BindView2 is the presenter side, typed on
 * BindCallback, and BindCallback is the view side that receives the parsed results.
 */
package com.demo.aibici.activity.webview;

import com.demo.aibici.model.NewAlreadyBindDataModel;
import com.demo.aibici.model.NewClickBindThreeDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BindContract {
    public interface BindView2 extends MvpPresenter<BindCallback> {
        /**
         * The API service, activity and waiting dialog are passed in on each call rather than held
         * by the presenter.
         */
        void bindWeChat(String code, String state, String identity, String objectName, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

        void loadBoundList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }

    public interface BindCallback extends MvpView {
        void onWeChatBound(NewClickBindThreeDataModel bean);

        void onBoundListLoaded(NewAlreadyBindDataModel data);
    }
}
