/*
 * A lazily created singleton factory that returns the two order fragments by position. Each
 * fragment it creates is cached in a static map, so later cached calls return the same instance.
 * Position 0 gives the service-order fragment and 1 the product-order fragment. Any other position
 * caches and returns null. Passing isCache false always builds a new fragment and replaces the
 * cached one.
 */
package com.demo.aibici.utils.fragment;

import android.support.v4.app.Fragment;

import com.demo.aibici.activity.newmyserviceorder.NewMyProductOrderFragment;
import com.demo.aibici.activity.newmyserviceorder.NewMyServiceOrderFragment;

import java.util.HashMap;

/**
 * 核心类 Fragment 工厂类
 */
public class FragmentFactory {

    private static FragmentFactory instance;

    private static final String TAG = "FragmentFactory";

    private static HashMap<Integer,Fragment> fragmentCache = new HashMap<Integer,Fragment>();

    private FragmentFactory(){

    }

    public static FragmentFactory getInstance() {
        if(null == instance){
            instance = new FragmentFactory();
        }
        return instance;
    }

    public Fragment getFragment(int position){
        return getFragment(position,true);
    }

    public Fragment getFragment(int position,boolean isCache){
        // The non-short-circuit & still evaluates containsKey, but gives the same result as &&
        // would.
        if(fragmentCache.containsKey(position)&isCache){
            return fragmentCache.get(position);
        }else {
            return createFragment(position);
        }
    }

    private Fragment createFragment(int position){
        Fragment fragment = null;

        switch (position){
            case 0:
                fragment = new NewMyServiceOrderFragment();
                break;
            case 1:
                fragment = new NewMyProductOrderFragment();
                break;
        }
        // The value is stored even when null, so an unknown position hits the cache next time and
        // again returns null.
        fragmentCache.put(position,fragment);
        return fragment;
    }
}
