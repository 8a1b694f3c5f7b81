/*
 * Sends either a contacts fetch or a removeContacts request through ApiService, composing each
 * with the shared request transformer and a ProgressSubscriber on the waiting dialog. Non-empty
 * responses are parsed with Gson and handed to the attached view. The view field, set by
 * attachView and cleared by detachView, is the only shared state.
 */
package com.demo.aibici.activity.newsetabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewLinkManDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class LinkManPresenterImpl implements LinkManContract.LinkManPresenter {

    private LinkManContract.LinkManView view;

    @Override
    public void loadLinkManList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.getContacts()
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("联系人列表---------"+data);
                        // A null or empty body ends the callback without touching the view.
                        // Otherwise the parsed model is forwarded without a null check.
                        if (!TextUtils.isEmpty(data)) {

                            NewLinkManDataModel model = GsonUtils.fromJson(data, NewLinkManDataModel.class);
                            view.showLinkManList(model);
                        }

                    }
                });
    }

    @Override
    public void loadCommonData(String id, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // loadCommonData sends the given id to removeContacts and returns the generic
        // NewCommonDataModel through showCommonData. Unlike the list request, its response is not
        // logged.
        apiService.removeContacts(id)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            NewCommonDataModel model = GsonUtils.fromJson(data, NewCommonDataModel.class);
                            view.showCommonData(model);
                        }

                    }
                });
    }

    @Override
    public void attachView(LinkManContract.LinkManView view) {
        //view与Presenter关联
        this.view = view;
    }

    @Override
    public void detachView() {
        //Presenter和View关联切断后View为空
        this.view = null;
    }



}
