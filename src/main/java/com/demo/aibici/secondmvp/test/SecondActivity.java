/*
 * Screen whose only behavior is closing itself when its button is tapped; every other setup hook
 * is empty, and SecondActivity_ViewBinding finds the button and routes its clicks to
 * onViewClicked.
 */
package com.demo.aibici.secondmvp.test;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.secondmvp.basemvp.MyBaseMvpActivity;

public class SecondActivity extends MyBaseMvpActivity {

    @BindView(R.id.btn_sendsms_id)
    Button btnSendsmsId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_second;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initOther() {

    }


    /**
     * Reached through the debounced listener that SecondActivity_ViewBinding installs; finish
     * returns to the screen that launched this one.
     */
    @OnClick(R.id.btn_sendsms_id)
    public void onViewClicked() {

        finish();
    }
}
