/*
 * Fetches service-screen data over ApiService and hands parsed models to the attached view. Each
 * load method builds an observable and composes RxTransformers.requestTransformer with the
 * activity and dialog. It then subscribes a ProgressSubscriber whose handleData logs the raw JSON
 * string, skips empty strings, parses with GsonUtils and calls the matching show method. Every
 * callback reads the shared view field, so attachView must run before any load. The callbacks use
 * whichever view is attached when the response arrives.
 */
package com.demo.aibici.activity.newservice;

import android.content.Context;
import android.text.TextUtils;

import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.model.NewActivityBeanDataModel;
import com.demo.aibici.model.NewBannerModel;
import com.demo.aibici.model.NewMyAppUpdateModel;
import com.demo.aibici.model.NewTopTitleModel;
import com.demo.aibici.model.QualitydataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.AppPrefs;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class NewServicePresenterImpl implements NewServiceContract.NewServicePresenter {
    /**
     * Set by attachView and cleared by detachView; every response callback dereferences it.
     */
    private NewServiceContract.NewServiceView view;
    private int pageSize;
    /**
     * Used only by loadAppUpdate to reach shared preferences.
     */
    private Context context;

    public NewServicePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(NewServiceContract.NewServiceView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Drops the reference so the presenter no longer holds the view.
        view = null;

    }

    @Override
    public void loadTopTitle(ApiService serice, RxAppCompatActivity activity, WaitingDialog dialog) {
        // The response arrives as a raw JSON string; the same dialog goes to both the transformer
        // and the subscriber.
        serice.getTopCateList()
                .compose(com.demo.aibici.utils.rx.RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.Logger.log("4打板块----------" + s);
                        if (!TextUtils.isEmpty(s)) {
                            NewTopTitleModel model = com.demo.aibici.utils.json.GsonUtils.fromJson(s, NewTopTitleModel.class);
                            // showTopTitle is reached only when the string is non-empty and parses
                            // to a non-null model.
                            if (model != null) {
                                view.showTopTitle(model);
                            }
                        }

                    }
                });
    }

    @Override
    public void loadQualityData(String currentId, String cityCode, ApiService serice, RxAppCompatActivity activity, WaitingDialog dialog, int position) {
        serice.getServiceList(currentId, cityCode)
                .compose(com.demo.aibici.utils.rx.RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.Logger.log("当前的id------数据----" + s);
                        if (!TextUtils.isEmpty(s)) {
                            QualitydataModel model = com.demo.aibici.utils.json.GsonUtils.fromJson(s, QualitydataModel.class);
                            if(model!=null){
                                // position is captured from the call and passed back as is, so
                                // results for different positions stay distinguishable.
                                view.showQualityData(model, position);
                            }

                        }
                    }
                });

    }

    @Override
    public void loadActivities(String cityCode, int pageno, int pagesize, ApiService serice, RxAppCompatActivity activity, WaitingDialog dialog) {
        // pageno and pagesize are forwarded to the request as given.
        serice.getActivityList(cityCode, pageno, pagesize)
                .compose(com.demo.aibici.utils.rx.RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.Logger.log("活动列表数据---------" + s);
                        if (!TextUtils.isEmpty(s)) {
                            NewActivityBeanDataModel activityBeanDataModel = com.demo.aibici.utils.json.GsonUtils.fromJson(s, NewActivityBeanDataModel.class);
                            view.showActivities(activityBeanDataModel);
                        }
                    }
                });

    }

    @Override
    public void loadAppUpdate(String versionName, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog) {
        // Reads the stored default location under the key allkeeplocationdefault; it is sent as
        // ActivityCity.
        String s = AppPrefs.SharedPreferenceStore.getInstance(context).get("allkeeplocationdefault");
        String deviceId = MyAppLication.getInstance().getAppDeviceId();
        // Device details are gathered into a map and serialized to JSON by DeviceUtils.toJson,
        // then sent with versionName.
        Map map = new HashMap();
        map.put("MobileOS", DeviceUtils.getOsVersion());
        map.put("MobileBrand", DeviceUtils.getDeviceModel());
        map.put("ActivityCity",s);
        map.put("DeviceId",deviceId);
        apiService.getUpgradeInfo(versionName,DeviceUtils.toJson(map))
                .compose(com.demo.aibici.utils.rx.RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String s) {
                        // This s is the response body and shadows the location string read above.
                        LogUtils.Logger.log("更新数据app------------" + s);
                        if (!TextUtils.isEmpty(s)) {
                            NewMyAppUpdateModel model = com.demo.aibici.utils.json.GsonUtils.fromJson(s, NewMyAppUpdateModel.class);
                            if (model != null) {
                                view.showAppUpdate(model);
                            }
                        }

                    }
                });

    }

    @Override
    public void loadBanners(ApiService apiService, RxAppCompatActivity activity,  int type, int position,String cityCode,int platformType) {
        // Banner requests pass null where the other loads pass a dialog, both to the transformer
        // and to the subscriber.
        apiService.getAdvertiseList(type, position,cityCode,platformType)
                .compose(com.demo.aibici.utils.rx.RxTransformers.requestTransformer(activity,null))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            NewBannerModel newBannerModel = com.demo.aibici.utils.json.GsonUtils.fromJson(s, NewBannerModel.class);
                            if(newBannerModel!=null){
                                // position is echoed back so the view can place the banners for
                                // the slot it asked for.
                                view.showBanners(newBannerModel, position);
                            }

                        }
                    }
                });

    }
}
