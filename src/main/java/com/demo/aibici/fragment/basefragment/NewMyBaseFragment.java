package com.demo.aibici.fragment.basefragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.utils.apiutil.ApiService;

/**
 * Base of the pager fragments that load when first shown: lazyLoad runs once the page's views
 * exist and the page is the visible one of its pager (and again each time it becomes visible).
 * The pages reach the app's Retrofit ApiService under the names they use.
 */
public abstract class NewMyBaseFragment extends MyBaseFragment {

    /**
     * All four names refer to the same ApiService instance.
     */
    protected ApiService apiService, apiHelper, orderApi, OrderApi;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        apiService = MyAppLication.getInstance().getApiService();
        apiHelper = apiService;
        orderApi = apiService;
        OrderApi = apiService;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This covers a page that is already visible when its views are made. setUserVisibleHint
        // covers one that becomes visible later.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the views exist is skipped; the load then runs from
        // onViewCreated. lazyLoad runs again on every later show.
        if (isVisibleToUser && isViewCreated) {
            lazyLoad();
        }
    }

    /** Loads the page's data when it is shown. */
    public abstract void lazyLoad();

    /** Parameters handed to the page by its screen. */
    public void onReceiveParams(Object... args) {
    }
}
