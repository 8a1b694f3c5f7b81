/*
 * Fetches favourite data through the ApiService and hands the parsed models to a registered view.
 * Each of the three requests runs through RxTransformers.requestTransformer, bound to the activity
 * and the waiting dialog, and then into a ProgressSubscriber. Its handleData skips empty bodies
 * and null Gson results before it calls the view. The only state is the view reference, which
 * attachView sets and detachView clears, so attachView has to run before any request whose result
 * should reach a view.
 */
package com.demo.aibici.activity.newmycollectabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewMyCollectDataModel;
import com.demo.aibici.model.NewSecondMyCollectDataModel;
import com.demo.aibici.model.NewServiceCollectModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class CollectAboutPresenter implements CollectContract.CollectPresenter {
    /**
     * Set by attachView and cleared by detachView; every handleData callback below dereferences it
     * directly.
     */
    private CollectContract.CollectView viewCallback;


    @Override
    public void loadCategoryTitles(ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        (api.getFavoriteCateList())
                .compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        Logger.print("4打板块----------" + result);
                        // An empty or null body ends the callback with no view call, so the view
                        // gets no signal in that case.
                        if (!TextUtils.isEmpty(result)) {
                            NewSecondMyCollectDataModel model = GsonUtils.fromJson(result, NewSecondMyCollectDataModel.class);
                            // GsonUtils may give null for a body it cannot parse; the null check
                            // keeps that result away from the view.
                            if (model != null) viewCallback.showCategoryTitles(model);
                        }
                    }
                });
    }

    @Override
    public void loadCollectsByCategory(String categoryId, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        (api.getFavoriteList(categoryId))
                .compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        Logger.print("新的收藏列表------" + result);
                        if (!TextUtils.isEmpty(result)) {
                            NewMyCollectDataModel model = GsonUtils.fromJson(result, NewMyCollectDataModel.class);
                            if (model != null) viewCallback.showCollects(model);
                        }
                    }
                });
    }

    @Override
    public void toggleCollect(String id, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        (api.cancelFavoriteService(id))
                .compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            NewServiceCollectModel model = GsonUtils.fromJson(result, NewServiceCollectModel.class);
                            if (model != null) viewCallback.onToggleCollectResult(model);
                        }
                    }
                });
    }

    @Override
    public void attachView(CollectContract.CollectView view) {
        this.viewCallback = view;
    }

    @Override
    public void detachView() {
        this.viewCallback = null;
    }

}
