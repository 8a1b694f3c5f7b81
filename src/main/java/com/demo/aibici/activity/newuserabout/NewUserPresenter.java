/*
 * Runs the phone-number login flow. Each request goes through the caller's ApiService, is composed
 * with the caller's activity and waiting dialog, and is consumed by a ProgressSubscriber whose
 * handleData parses the JSON string reply with Gson. The parsed model is then handed to the view
 * stored by attachView, so a view must be attached before a reply arrives; detachView clears it.
 * Login also sends a JSON blob of device details and the saved location next to the form fields.
 */
package com.demo.aibici.activity.newuserabout;

import android.content.Context;
import android.text.TextUtils;

import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.model.NewUserLoginModel;
import com.demo.aibici.model.PhoneCodeBean;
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

public class NewUserPresenter implements NewUserContract.Presenter {
    /**
     * Used only by login, to read the saved location from SharedPreferenceStore.
     */
    private Context context;

    public NewUserPresenter(Context context) {
        this.context = context;
    }

    /**
     * Set by attachView and cleared by detachView; both reply handlers report to it.
     */
    private NewUserContract.View view;
    @Override
    public void requestPhoneCode(String phone, String deviceId, ApiService service, RxAppCompatActivity activity, WaitingDialog dialog) {
        service.getVerifyCode(phone,deviceId)
                .compose(RxTransformers.requestTransformer(activity,dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("验证码数据---------"+data);
                        // An empty reply is dropped and no callback fires. A non-empty reply is
                        // parsed and passed on even if Gson returns null, unlike the login handler
                        // below.
                        if (!TextUtils.isEmpty(data)){
                            PhoneCodeBean bean = GsonUtils.fromJson(data,PhoneCodeBean.class);
                            view.onPhoneCodeSuccess(bean);
                        }
                    }
                });
    }

    @Override
    public void login(String phoneNum, String verifyCode, String referCode, String location, String channel, ApiService service, RxAppCompatActivity activity, WaitingDialog dialog) {
        // Stored default location read under the key allkeeplocationdefault; it is sent as
        // ActivityCity.
        String aa = SharedPreferenceStore.getInstance(context).getString("allkeeplocationdefault");
        //ActivityCity,DeviceId,MobileOS，MobileBrand
        String deviceId = MyAppLication.getInstance().getAppDeviceId();
        // The map holds the OS version, device model, stored city and app device id.
        // DeviceUtils.toJson serializes it, and it is passed as the last logIn argument.
        Map<String,String> map = new HashMap();
        map.put("MobileOS" ,DeviceUtils.getOsVersion());
        map.put("MobileBrand",DeviceUtils.getDeviceModel());
        map.put("ActivityCity",aa);
        map.put("DeviceId",deviceId);
        service.logIn(phoneNum,verifyCode,referCode,location,channel, DeviceUtils.toJson(map))
                .compose(RxTransformers.requestTransformer(activity,dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("登录数据---------"+data);
                        if (!TextUtils.isEmpty(data)){
                            NewUserLoginModel userModel = GsonUtils.fromJson(data,NewUserLoginModel.class);
                            // Success is reported only when parsing yields a model; a null result
                            // is dropped without telling the view.
                            if (userModel!=null){
                                view.onLoginSuccess(userModel);
                            }
                        }
                    }
                });

    }

    @Override
    public void attachView(NewUserContract.View view) {
        // Must run before any request reply arrives, since the handlers call view directly.
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
