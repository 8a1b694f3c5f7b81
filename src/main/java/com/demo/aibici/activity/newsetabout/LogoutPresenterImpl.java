/*
 * Builds and sends the logout request, then reports the parsed result to the view. loadLogout
 * reads the stored city from shared preferences and the device id from the application singleton,
 * and adds the OS version and device model. It serialises these four entries as JSON and passes
 * that string to ApiService.logout. The response then goes through the shared transformer and a
 * ProgressSubscriber, is parsed with Gson and null-checked, and reaches the view callback.
 */
package com.demo.aibici.activity.newsetabout;

import android.content.Context;
import android.text.TextUtils;

import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class LogoutPresenterImpl implements LogoutContract.LogoutPresenter  {

    private LogoutContract.LogoutView view;

    /**
     * Held from construction and used only to reach the SharedPreferenceStore instance.
     */
    private Context context;

    public LogoutPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadLogout(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {

        String ActivityCity =  SharedPreferenceStore.getInstance(context).getString("allkeeplocationdefault");
        String DeviceId = MyAppLication.getInstance().getAppDeviceId();
        // These four keys become the field names of the JSON body built by DeviceUtils.toJson.
        Map<String,String> requestMap = new HashMap<String,String>();
        requestMap.put("MobileOS", DeviceUtils.getOsVersion());
        requestMap.put("MobileBrand", DeviceUtils.getDeviceModel());
        requestMap.put("ActivityCity",ActivityCity);
        requestMap.put("DeviceId",DeviceId);

        apiService.logout(DeviceUtils.toJson(requestMap))
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("登出数据------"+data);
                        if (!TextUtils.isEmpty(data)) {
                            NewCommonDataModel model = GsonUtils.fromJson(data, NewCommonDataModel.class);
                            // A response that parses to null is ignored, so the view only receives
                            // a non-null model.
                            if (model!=null) {
                                view.showLogoutResult(model);
                            }

                        }


                    }
                });
    }

    @Override
    public void attachView(LogoutContract.LogoutView view) {
        //view与Presenter关联
        this.view = view;
    }

    @Override
    public void detachView() {
        //Presenter和View关联切断后View为空
        this.view = null;
    }
}
