/*
 * Sends one user-behaviour event to the backend through the app's API service. It attaches the OS
 * version, the device model, the stored default location, the stored coordinates and the OpenUDID.
 * The request goes through the shared request transformer bound to the calling activity, and the
 * server's string reply is only written to the debug log.
 */
package com.demo.aibici.utils;

import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.utils.OpenUDID.OpenUDIDManager;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class EventReporter {

    /**
     * 用户行为上传
     */
    public static void reportEvent(RxAppCompatActivity context, int behaviour, String srcLabel, String srcLinkLabel, String eLabel, String eEvent) {
        String osVersion = DeviceUtils.getOsVersion();
        String deviceModel = DeviceUtils.getDeviceModel();
        String defaultLocation = SharedPreferenceStore.getInstance(context).getString("allkeeplocationdefault");
        String latitude = SharedPreferenceStore.getInstance(context).getString("LOCATION_LATITUDE");
        String longitude = SharedPreferenceStore.getInstance(context).getString("LOCATION_LONGITUDE");
        String udid = OpenUDIDManager.getOpenUDID();

        // Arguments are positional: the first is fixed at 4, and longitude is passed before
        // latitude, so their order must match the API method's parameter list.
        MyAppLication.getInstance().getApiService().logAdvertise(
                4,
                behaviour,
                srcLabel,
                srcLinkLabel,
                eLabel,
                osVersion,
                deviceModel,
                defaultLocation,
                longitude,
                latitude,
                eEvent,
                udid
        )
                .compose(RxTransformers.requestTransformer(context, null))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(String bean) {

                        Logger.debug("上传埋点----------" + bean);
                    }
                });

    }
}
