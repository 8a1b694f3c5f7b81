/*
 * Implements the bind presenter. Each request goes through the given ApiService and is composed
 * with the request transformer for the given activity and dialog. Its string result is parsed with
 * GsonUtils and handed to the attached view. attachView must come before any request, since the
 * result callbacks call the stored view directly.
 */
package com.demo.aibici.activity.webview;

import android.text.TextUtils;

import com.demo.aibici.model.NewAlreadyBindDataModel;
import com.demo.aibici.model.NewClickBindThreeDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BindPresenter implements BindContract.BindView2 {

    /**
     * Set by attachView and cleared to null by detachView; both result callbacks read it.
     */
    private BindContract.BindCallback view;

    @Override
    public void attachView(BindContract.BindCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void bindWeChat(String code, String state, String identity, String objectName, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // Subscribing starts the request; handleData receives the raw response string.
        apiService.bindWx(code, state, identity, objectName).compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {
            @Override
            public void handleData(String data) {
                Logger.log("绑定微信数据----------" + data);
                // Empty or null responses are skipped, so the view gets no callback for them.
                if (!TextUtils.isEmpty(data)) {
                    NewClickBindThreeDataModel bindWechatDatas = GsonUtils.fromJson(data, NewClickBindThreeDataModel.class);
                    view.onWeChatBound(bindWechatDatas);
                }
            }
        });
    }

    @Override
    public void loadBoundList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.getBoundList().compose(RxTransformers.requestTransformer(activity, waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {
            @Override
            public void handleData(String data) {
                Logger.log("已经绑定的列表数据----------" + data);
                if (!TextUtils.isEmpty(data)) {
                    NewAlreadyBindDataModel alreadyBindDatas = GsonUtils.fromJson(data, NewAlreadyBindDataModel.class);
                    // Here both an empty response and a null parse result are skipped before the
                    // view is called.
                    if (alreadyBindDatas != null) {
                        view.onBoundListLoaded(alreadyBindDatas);
                    }
                }
            }
        });
    }
}
