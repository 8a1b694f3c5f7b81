/*
 * Loads the contact list and deletes single contacts through the API service, then hands the
 * parsed reply to the attached view. Each request is composed with a transformer built from the
 * activity and the waiting dialog. A ProgressSubscriber built on the same dialog receives the raw
 * JSON string. Non-empty replies are parsed with GsonUtils into a model for the view. The handlers
 * use the view field with no null check, so attachView must have been called before a reply
 * arrives.
 */
package com.demo.aibici.activity.newlinkmanabout;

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

public class LinkManPresenterImpl implements NewLinkManContract.LinkManPresenter {
    /**
     * Set by attachView and cleared by detachView; both result handlers read it when a reply
     * arrives.
     */
    private NewLinkManContract.LinkManView view;

    @Override
    public void loadLinkMen(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.getContacts()
                .compose(RxTransformers.requestTransformer(activity,  waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog){
                    @Override
                    public void handleData(String result) {
                        Logger.print("联系人列表---------" + result);
                        // An empty reply is dropped, so the view gets no callback at all for that
                        // request.
                        if (!TextUtils.isEmpty(result)) {
                            NewLinkManDataModel model = GsonUtils.fromJson(result, NewLinkManDataModel.class);
                            view.onLinkManListLoaded(model);
                        }
                    }
                });
    }

    @Override
    public void deleteLinkMan(String linkManId, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.removeContacts(linkManId)
                .compose(RxTransformers.requestTransformer(activity,  waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog){
                    @Override
                    public void handleData(String result) {
                        // As with the list load, an empty delete reply leads to no onDeleteResult
                        // call.
                        if (!TextUtils.isEmpty(result)) {
                            NewCommonDataModel model = GsonUtils.fromJson(result, NewCommonDataModel.class);
                            view.onDeleteResult(model);
                        }
                    }
                });
    }

    @Override
    public void attachView(NewLinkManContract.LinkManView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
