/*
 * Full-screen confirmation screen that ends the current session on the device, either from its
 * confirm button or from a second back press within two seconds. Both paths wipe the same local
 * user data in the same order: every LitePanUserModel row through LitePal and the same fifteen
 * SharedPreferenceStore keys. Both then send the "com.aibici.newloginout" broadcast and log out of
 * the Hyphenate EMClient. They differ only in the logout callbacks: the button opens
 * NewUserLoginActivity, while the back path finishes every ActivityStack entry and this screen.
 * exitPending, exitTimer and exitTask carry the two-press state between onBackPressed calls.
 */
package com.demo.aibici.activity.newotherhxloginout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.demo.aibici.R;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.toast.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

/**
 * 来自- 其它火星平所有账号的强制下线
 */
public class NewOtherHxLoginout extends Activity {
    /**
     * Confirm button with id dialog_item_btn_sure; its listener runs the button's logout path.
     */
    private Button logoutButton;
    private ImmersionBar statusBar;
    //退出操作监听
    private boolean exitPending = false;
    /**
     * Created once in onCreate and reused for every back-press reset, so onBackPressed can always
     * schedule on it.
     */
    private Timer exitTimer;
    private TimerTask exitTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_other_hx_loginout);
        // Registers this screen with ActivityStack, the same registry whose finishAll the
        // back-press path calls.
        ActivityStack.getInstance().addActivity(this);
        exitTimer = new Timer();

        statusBar = ImmersionBar.with(this);
        statusBar.fullScreen(true)
                .init();

        logoutButton = (Button) findViewById(R.id.dialog_item_btn_sure);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            // Local data is removed and the broadcast is sent before the chat logout starts, so
            // both happen even if that logout fails.
            @Override
            public void onClick(View view) {
                // deleteAll takes no condition here, so every stored LitePanUserModel row goes,
                // not only one user's.
                LitePal.deleteAll(LitePanUserModel.class);

                // onBackPressed removes this same list of keys, so a key added to one path must be
                // added to the other.
                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("aibicitoken");
                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("aibicinewrequirementId");
                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("wxaleradyloginkey");
                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("wxOpenIdkey");

                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("wxUserScreenNamekey");
                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("wxUserProUrlkey");
                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("myselfuserid");
                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("allkeeplocationdefault");

                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("selectedlocationctiy");
                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("current");
                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("serviceandcardorderwxkey");
                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("keepicon");

                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("newserviceorderdataid");
                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("keepAccount");
                SharedPreferenceStore.getInstance(NewOtherHxLoginout.this).remove("sharehelpconfirmserviceidkey");


                // Other parts of the app that listen for this action learn of the logout and can
                // read the "ismychatactivity" extra.
                Intent intent = new Intent();
                intent.setAction("com.aibici.newloginout");
                intent.putExtra("ismychatactivity", "newLoginout");
                sendBroadcast(intent);

                // The login screen opens from onSuccess and from onError. onProgress does nothing
                // here.
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(NewOtherHxLoginout.this, NewUserLoginActivity.class);
                        // The value 2 is passed to NewUserLoginActivity as is; that screen decides
                        // what it selects.
                        intent.putExtra("istomaninkey", 2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        ActivityStack.getInstance().finishActivity(NewUserLoginActivity.class);
                    }

                    @Override
                    public void onError(int i, String s) {
                        // A failed chat logout is treated like a successful one, so the user still
                        // reaches the login screen with local data already cleared.
                        onSuccess();
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Second press while the flag is still set. Example: a press at 0 ms arms the flag, and a
        // press at 1500 ms lands here before the reset fires at 2000 ms. A press at 2500 ms
        // instead finds the flag cleared and starts over.
        if (exitPending) {
            LitePal.deleteAll(LitePanUserModel.class);

            SharedPreferenceStore.getInstance(this).remove("aibicitoken");
            SharedPreferenceStore.getInstance(this).remove("aibicinewrequirementId");
            SharedPreferenceStore.getInstance(this).remove("wxaleradyloginkey");
            SharedPreferenceStore.getInstance(this).remove("wxOpenIdkey");

            SharedPreferenceStore.getInstance(this).remove("wxUserScreenNamekey");
            SharedPreferenceStore.getInstance(this).remove("wxUserProUrlkey");
            SharedPreferenceStore.getInstance(this).remove("myselfuserid");
            SharedPreferenceStore.getInstance(this).remove("allkeeplocationdefault");

            SharedPreferenceStore.getInstance(this).remove("selectedlocationctiy");
            SharedPreferenceStore.getInstance(this).remove("current");
            SharedPreferenceStore.getInstance(this).remove("serviceandcardorderwxkey");
            SharedPreferenceStore.getInstance(this).remove("keepicon");

            SharedPreferenceStore.getInstance(this).remove("newserviceorderdataid");
            SharedPreferenceStore.getInstance(this).remove("keepAccount");
            SharedPreferenceStore.getInstance(this).remove("sharehelpconfirmserviceidkey");

            Intent intent = new Intent();
            intent.setAction("com.aibici.newloginout");
            intent.putExtra("ismychatactivity", "newLoginout");
            sendBroadcast(intent);

            // Both callbacks close every tracked activity and this one, so the app closes whether
            // or not the chat logout succeeds; this path never opens the login screen.
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    ActivityStack.getInstance().finishAll();
                    NewOtherHxLoginout.this.finish();
                }

                @Override
                public void onError(int i, String s) {
                    ActivityStack.getInstance().finishAll();
                    NewOtherHxLoginout.this.finish();
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        } else {
            // The first press only arms the flag and shows the press-again toast; nothing is
            // cleared yet.
            exitPending = true;
            ToastUtil.show("再按一次退出程序");
            exitTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the UI thread, once the delay has
                    // passed.
                    exitPending = false;
                }
            };
            // Delay in milliseconds; it is the window in which the second press must land.
            exitTimer.schedule(exitTask, 2000);
        }
    }
}
