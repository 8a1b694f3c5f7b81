/*
 * Turns each location callback into one of two abstract hooks: location types 62, 63 and 167 go to
 * onLocationFailed, and every other type hands the location to onLocationReceived.
 */
package com.demo.aibici.activity.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * @Description: BaiduLocation Handler
 */
public abstract class BaiduLocationHandler implements BDLocationListener{

  @Override
  public void onReceiveLocation(BDLocation location) {
    switch (location.getLocType()) {
      // 定位失败的返回码
      case 62:
      case 63:
      case 167:
        onLocationFailed();
        break;
      default:
        onLocationReceived(location);
        break;
    }
  }

  public abstract void onLocationReceived(BDLocation location);

  public abstract void onLocationFailed();

}
