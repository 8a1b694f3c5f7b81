/*
 * Shows the new_myweb_other_activity layout through the base activity. Every setup hook has an
 * empty body, so no data is read, no views are bound and no events are wired.
 */
package com.demo.aibici.activity.webview;

import com.demo.aibici.R;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;

public class NewMyWebViewOtherActivity extends NewMyBaseMvpActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.new_myweb_other_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewCreated() {

    }
}
