/*
 * Runs the three search-screen requests and routes each JSON reply to the view. Every load method
 * takes the same path: call the ApiService endpoint, compose it with the request transformer built
 * from the activity and dialog, and subscribe with a ProgressSubscriber on that dialog. Then
 * handleData logs the raw string, skips it when empty, parses it with GsonUtils into a model and
 * passes a non-null model to the view. The only shared state is the view field, which attachView
 * sets and detachView clears.
 */
package com.demo.aibici.activity.newsearch;

import android.text.TextUtils;

import com.demo.aibici.model.NewSearchAfterModel;
import com.demo.aibici.model.NewSearchModel;
import com.demo.aibici.model.NewServiceHotModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewSearchPresenterImpl implements NewSearchContract.NewSearchPresenter {
    /**
     * Read when each response arrives, not when the request starts, so a view must be attached by
     * then for the show call to reach it.
     */
    private NewSearchContract.NewSearchView view;

    @Override
    public void loadHistory(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.getSearchHistory()
                .compose(RxTransformers.<String>requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String result) {
                        LogUtils.debug("\u5386\u53f2\u641c\u7d22----------" + result);
                        // Null or empty replies are dropped without telling the view.
                        if (!TextUtils.isEmpty(result)) {
                            // A parse failure is swallowed here, so malformed history JSON never
                            // reaches showSearch.
                            try {
                                NewSearchModel model = GsonUtils.fromJson(result, NewSearchModel.class);
                                if (model != null) {
                                    // The qualified this reaches the presenter's view field from
                                    // inside the anonymous subscriber.
                                    NewSearchPresenterImpl.this.view.showSearch(model);
                                }
                            } catch (Exception e) {
                                // an unparsable response is ignored
                            }
                        }
                    }
                });
    }

    @Override
    public void loadSearchResults(String keyword, String platformId, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.getSearchList(keyword, platformId)
                .compose(RxTransformers.<String>requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String result) {
                        LogUtils.debug("\u641c\u7d22\u6570\u636e-------------" + result);
                        if (!TextUtils.isEmpty(result)) {
                            // No try/catch surrounds this parse, so an exception thrown by
                            // GsonUtils leaves handleData.
                            NewSearchAfterModel model = GsonUtils.fromJson(result, NewSearchAfterModel.class);
                            if (model != null) {
                                NewSearchPresenterImpl.this.view.showAfterSearch(model);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadHotServices(String platformId, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // Hot services are requested by platformId only; no keyword is sent.
        apiService.getServiceHot(platformId)
                .compose(RxTransformers.<String>requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String result) {
                        LogUtils.debug("\u70ed\u95e8\u670d\u52a1---------" + result);
                        if (!TextUtils.isEmpty(result)) {
                            // As with the results request, parse exceptions are not caught in this
                            // method.
                            NewServiceHotModel model = GsonUtils.fromJson(result, NewServiceHotModel.class);
                            if (model != null) {
                                NewSearchPresenterImpl.this.view.showHotServices(model);
                            }
                        }
                    }
                });
    }

    @Override
    public void attachView(NewSearchContract.NewSearchView view) {
        // Attach before starting any load; the presenter keeps a single view, so a second attach
        // replaces the first.
        this.view = view;
    }

    @Override
    public void detachView() {
        // Drops the only reference the presenter holds to the view.
        this.view = null;
    }
}
