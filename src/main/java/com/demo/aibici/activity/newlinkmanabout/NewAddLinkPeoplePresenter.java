/*
 * Implements the add-contact presenter. Each method sends one request through the given ApiService
 * and composes it with the activity and waiting dialog. On a non-empty string response, it parses
 * the JSON into a model and hands that model to the attached view. attachView must be called
 * before any response arrives, and detachView clears the view again.
 */
package com.demo.aibici.activity.newlinkmanabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewCardDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewAddLinkPeoplePresenter implements NewAddLinkPeopleContract.AddLinkPresenter {

    /**
     * Attached screen; null before attachView and after detachView.
     */
    private NewAddLinkPeopleContract.AddLinkView view;


    @Override
    public void loadCardTypes(ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog) {
        apiService.getCertificateTypes()
                .compose(RxTransformers.requestTransformer(activity,dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.print("证件类型列表-------"+data);
                        // An empty or null body produces no callback at all, so the view hears
                        // nothing and keeps its current state.
                        if (!TextUtils.isEmpty(data)){
                            // The string is parsed as it arrives; the status code inside the model
                            // is left for the view to judge.
                            NewCardDataModel model= GsonUtils.fromJson(data, NewCardDataModel.class);
                            view.onCardTypesLoaded(model);
                        }
                    }
                });
    }

    @Override
    public void addLinkMan(String userId,String contacts,String mobile
            ,String certificateType,String certificateCode,String permanentAddress,ApiService apiService
            , RxAppCompatActivity activity, WaitingDialog dialog) {
        // Arguments go to saveContacts in the same order the contract declares them.
        apiService.saveContacts(userId, contacts, mobile, certificateType, certificateCode, permanentAddress)
                .compose(RxTransformers.requestTransformer(activity,dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.print("添加联系人-------"+data);
                        if (!TextUtils.isEmpty(data)){
                            NewCommonDataModel model=GsonUtils.fromJson(data, NewCommonDataModel.class);
                            // The view gets the common model whatever its status says; deciding
                            // whether the save succeeded is left to the view.
                            view.onAddLinkManResult(model);
                        }
                    }
                });

    }

    @Override
    public void attachView(NewAddLinkPeopleContract.AddLinkView view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }
}
