/*
 * Fetches the base user info for a role and delivers it to the attached view. getUserInfo passes
 * role to getUserBaseInfo, composes the request with the caller's activity and dialog, and parses
 * the String reply into NewMyBaseInfoDataModel. The view field set by attachView is the only
 * state, so it must stay attached while the request runs.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.text.TextUtils;

import com.demo.aibici.model.NewMyBaseInfoDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;

public class UserInfoPresenter implements UserInfoContract.Presenter {
    private UserInfoContract.View2 view;


    @Override
    public void getUserInfo(String role, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        Flowable<ResponseBody> observer = api.getUserBaseInfo(role);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.Logger.log("用户基础信息----------" + data);
                        // Two guards come before the callback: an empty or null body and a null
                        // parse result both end the handler without calling onUserInfo.
                        if (!TextUtils.isEmpty(data)) {
                            NewMyBaseInfoDataModel model = GsonUtils.fromJson(data, NewMyBaseInfoDataModel.class);
                            if (null == model) return;
                            view.onUserInfo(model);
                        }
                    }
                });
    }

    @Override
    public void attachView(UserInfoContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
