/*
 * Fetches the hot cities and the full province-city list through ApiService. Each request runs
 * through RxTransformers.requestTransformer with the activity and waiting dialog, and the body is
 * parsed with Gson for the view. The two loads are independent and share only the view field. Both
 * handlers dereference that field, so attachView must come before any response arrives, and
 * detachView clears it.
 */
package com.demo.aibici.activity.newlocationabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewAllProAndCityModel;
import com.demo.aibici.model.NewAreaHotModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class LocationPresenterImpl implements LocationContract.LocationPresenter {
    private LocationContract.LocationView view;


    @Override
    public void loadHotCities(ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog loadingPop) {
        apiUtil.getAreaHot().compose(RxTransformers.requestTransformer(activity, loadingPop)).subscribe(new ProgressSubscriber<String>(loadingPop) {
            @Override
            public void handleData(String data) {
                LogUtils.Logger.log("热门城市---------" + data);
                // Null or empty bodies produce no view callback. A body that Gson turns into null
                // is also dropped here.
                if (!TextUtils.isEmpty(data)) {
                    NewAreaHotModel model = GsonUtils.fromJson(data, NewAreaHotModel.class);
                    if (model != null) {
                    view.showHotCities(model);

                    }

                }
            }
        });

    }

    @Override
    public void loadAllCities(ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog loadingPop) {
        apiUtil.getAreaList().compose(RxTransformers.requestTransformer(activity, loadingPop)).subscribe(new ProgressSubscriber<String>(loadingPop) {
            @Override
            public void handleData(String data) {

                LogUtils.Logger.log("全国省份城市---------" + data);

                if (!TextUtils.isEmpty(data)) {
                    // Any parsed result, including null, goes straight to the view on this path.
                    NewAllProAndCityModel model=GsonUtils.fromJson(data,NewAllProAndCityModel.class);
                    view.showAllCities(model);
                }

            }
        });


    }

    @Override
    public void attachView(LocationContract.LocationView v) {
        // Both response handlers read this field when their data arrives.
        view = v;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
