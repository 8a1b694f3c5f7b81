/*
 * Full-screen notice with one confirm button that signs the user out locally and in the Hyphenate
 * chat client. It repeats NewOtherHxLoginout step for step but uses its own layout. The button
 * clears all LitePanUserModel rows and fifteen SharedPreferenceStore keys, sends the
 * "com.aibici.newloginout" broadcast, logs out through EMClient, and then opens
 * NewUserLoginActivity. Two back presses within 2000 ms do the same clearing and broadcast but
 * finish every ActivityStack entry instead of opening the login screen. exitPending, exitTimer and
 * the latest exitTask hold the two-press state between calls.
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
 * 账号自己被登录
 */
public class NewUpdateKeepHouseUserActivity extends Activity {
    /**
     * Bound to dialog_item_btn_sure in onCreate; a click starts the button logout path.
     */
    private Button logoutButton;
    private ImmersionBar statusBar;
    //退出操作监听
    private boolean exitPending = false;
    /**
     * Single Timer for the whole screen; each first back press schedules a fresh reset task on it.
     */
    private Timer exitTimer;
    /**
     * Holds the latest reset task; each first back press replaces it.
     */
    private TimerTask exitTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_update_keep_house_user);
        // Adds this screen to ActivityStack so that finishAll on the back-press path reaches it as
        // well.
        ActivityStack.getInstance().addActivity(this);
        exitTimer = new Timer();

        statusBar = ImmersionBar.with(this);
        statusBar.fullScreen(true)
                .init();

        logoutButton = (Button) findViewById(R.id.dialog_item_btn_sure);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the whole LitePanUserModel table, since no condition is given.
                LitePal.deleteAll(LitePanUserModel.class);

                // The same fifteen keys appear in onBackPressed in the same order; keep both lists
                // in step when changing either.
                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("aibicitoken");
                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("aibicinewrequirementId");
                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("wxaleradyloginkey");
                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("wxOpenIdkey");

                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("wxUserScreenNamekey");
                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("wxUserProUrlkey");
                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("myselfuserid");
                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("allkeeplocationdefault");

                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("selectedlocationctiy");
                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("current");
                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("serviceandcardorderwxkey");
                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("keepicon");

                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("newserviceorderdataid");
                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("keepAccount");
                SharedPreferenceStore.getInstance(NewUpdateKeepHouseUserActivity.this).remove("sharehelpconfirmserviceidkey");


                // This broadcast goes out before the chat logout is started, so listeners hear of
                // the logout even if EMClient later fails.
                final Intent intent = new Intent();
                intent.setAction("com.aibici.newloginout");
                intent.putExtra("ismychatactivity", "newLoginout");
                sendBroadcast(intent);

                // The login screen opens from onSuccess and from onError. onProgress does nothing
                // here.
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(NewUpdateKeepHouseUserActivity.this, NewUserLoginActivity.class);
                        // Extra value 2 is handed to NewUserLoginActivity unchanged; its meaning
                        // lives in that screen.
                        intent.putExtra("istomaninkey", 2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        ActivityStack.getInstance().finishActivity(NewUserLoginActivity.class);
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Routing errors through onSuccess means the login screen opens after any
                        // logout outcome.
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
        // Flag still set from a press under 2000 ms ago, so this press runs the full sign-out and
        // exit.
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

            final Intent intent = new Intent();
            intent.setAction("com.aibici.newloginout");
            intent.putExtra("ismychatactivity", "newLoginout");
            sendBroadcast(intent);

            // Success and error both finish every tracked activity and then this screen, so the
            // user leaves the app either way.
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    ActivityStack.getInstance().finishAll();
                    NewUpdateKeepHouseUserActivity.this.finish();
                }

                @Override
                public void onError(int i, String s) {
                    ActivityStack.getInstance().finishAll();
                    NewUpdateKeepHouseUserActivity.this.finish();
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        } else {
            // A first press, or a press after the window has passed, only arms the flag and shows
            // the toast.
            exitPending = true;
            ToastUtil.show("再按一次退出程序");
            exitTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread 2000 ms after arming; later presses then count as
                    // first presses again.
                    exitPending = false;
                }
            };
            // A press at 1999 ms still exits, while one at 2001 ms finds the flag already reset.
            exitTimer.schedule(exitTask, 2000);
        }
    }

}
