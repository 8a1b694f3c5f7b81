/*
 * Test entry screen built on MyBaseMvpActivity. initData requests runtime permissions and, on
 * Android 6.0 and later, asks the user to exempt the app from battery optimization. The login
 * button opens NewChatActivity. Permission results are forwarded to EaseMobManager, and most base
 * hooks are left empty.
 */
package com.demo.aibici.neweasemob;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.secondmvp.basemvp.MyBaseMvpActivity;

/**
 * 测试主界面，和跳转
 */
public class TestMyChatActivity extends MyBaseMvpActivity {
    /**
     * Assigned by TestMyChatActivity_ViewBinding, which also routes clicks to onViewClicked.
     */
    @BindView(R.id.login)
    Button login;
    @Override
    protected void loadData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return (R.layout.activity_test_my_chat);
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
    protected void initData() {
        requestPermissions();
        //应用白名单的添加
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // Prompts only when the app is not already exempt.
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                // Starting the settings request can fail when no activity handles it; the
                // exception is swallowed so the screen still opens.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        }

    }

    @OnClick(R.id.login)
    public void onViewClicked() {
        Intent intent=new Intent(this,NewChatActivity.class);
        startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        //获取运行时权限
        EaseMobManager.getInstance().requestAllPermissions(this, new EasemobListener() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String result) {

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes the raw permission and result arrays to EaseMobManager; the superclass method is
        // not called.
        EaseMobManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

}
