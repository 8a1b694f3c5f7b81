package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu location SDK's client. There is no location service and no key here, so
 * each fix is read from system properties, which a test or the start may set before start():
 * <ul>
 * <li>baidu.location.latitude / baidu.location.longitude (default 39.915, 116.404)</li>
 * <li>baidu.location.city (default 北京市), baidu.location.citycode (default 131),
 *     baidu.location.adcode (default 110000); given only when the options ask for the address</li>
 * <li>baidu.location.loctype: the result code (default 161, a network fix; 62, 63 and 167 are
 *     failures)</li>
 * </ul>
 * After start() the first fix reaches each registered listener on the main thread; with a scan
 * span of 1000 ms or more a new fix follows every span until stop().
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.removeCallbacks(fix);
        started = true;
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private BDLocation currentLocation() {
        int locType = Integer.parseInt(System.getProperty("baidu.location.loctype", "161"));
        double latitude = Double.parseDouble(System.getProperty("baidu.location.latitude", "39.915"));
        double longitude = Double.parseDouble(System.getProperty("baidu.location.longitude", "116.404"));
        String city = null;
        String cityCode = null;
        String adCode = null;
        if (option.isNeedAddress) {
            city = System.getProperty("baidu.location.city", "北京市");
            cityCode = System.getProperty("baidu.location.citycode", "131");
            adCode = System.getProperty("baidu.location.adcode", "110000");
        }
        return new BDLocation(locType, latitude, longitude, city, cityCode, adCode);
    }
}
