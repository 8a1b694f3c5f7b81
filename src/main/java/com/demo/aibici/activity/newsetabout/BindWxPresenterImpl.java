/*
 * Handles the three Wx binding requests. Each one calls ApiService, composes the shared request
 * transformer with the activity and WaitingDialog, and subscribes a ProgressSubscriber. That
 * subscriber's handleData logs the raw string, parses it with Gson and forwards the model to the
 * view. The only state is the view reference, which the callbacks read when a response arrives, so
 * it must be attached by then.
 */
package com.demo.aibici.activity.newsetabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewAlreadyBindDataModel;
import com.demo.aibici.model.NewClickBindThreeDataModel;
import com.demo.aibici.model.NewUnbindWxDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BindWxPresenterImpl implements BindWxContract.BindWxPresenter {

    /**
     * Written by attachView and detachView, and read by the handleData of each request.
     */
    private BindWxContract.BindWxView view;

    @Override
    public void bindWx(String openId, String unionId, String headImgUrl, String nickName, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // The four profile values go to bindWx in the order they arrive, and nothing is checked or
        // trimmed here.
        apiService.bindWx(openId,unionId,headImgUrl,nickName)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("绑定微信数据----------"+data);
                        if (!TextUtils.isEmpty(data)) {
                            NewClickBindThreeDataModel model = GsonUtils.fromJson(data, NewClickBindThreeDataModel.class);
                            view.showBindResult(model);
                        }

                    }
                });
    }

    @Override
    public void unbindWx( ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // unbindWx is called with no arguments, so this presenter supplies no account identifier
        // for the unbind.
        apiService.unbindWx()
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("解除绑定微信数据----------"+data);
                        // Null or empty responses are skipped. Otherwise the parsed model is
                        // passed on even if the parse yields null, unlike loadBoundList, which
                        // checks.
                        if (!TextUtils.isEmpty(data)) {
                            NewUnbindWxDataModel model = GsonUtils.fromJson(data, NewUnbindWxDataModel.class);
                            view.showUnbindResult(model);
                        }

                    }
                });
    }

    @Override
    public void loadBoundList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.getBoundList()
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("已经绑定的列表数据----------"+data);
                        if (!TextUtils.isEmpty(data)) {
                            NewAlreadyBindDataModel model = GsonUtils.fromJson(data, NewAlreadyBindDataModel.class);
                            // Of the three requests, only the bound-list request guards against a
                            // null parse result before calling the view.
                            if (model!=null) {
                                view.showBoundList(model);
                            }
                        }

                    }
                });
    }


    @Override
    public void attachView(BindWxContract.BindWxView view) {
        //view与Presenter关联
        this.view = view;
    }

    @Override
    public void detachView() {
        //Presenter和View关联切断后View为空
        this.view = null;
    }
}
