package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's base class for result callbacks.
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {

    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
