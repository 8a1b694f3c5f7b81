/*
 * Entry screen for this test flow: tapping its button starts SecondActivity, and every other setup
 * hook is empty. The button field is assigned by TestActivity_ViewBinding and is null until that
 * binding runs.
 */
package com.demo.aibici.secondmvp.test;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.demo.aibici.R;
import com.demo.aibici.secondmvp.basemvp.MyBaseMvpActivity;

public class TestActivity extends MyBaseMvpActivity {

    @BindView(R.id.txt_id)
    Button txtId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListener() {

        // Builds an explicit Intent naming SecondActivity on each tap and starts it from this
        // activity.
        txtId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TestActivity.this,SecondActivity.class);
                startActivity(intent);
            }
        });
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
}
