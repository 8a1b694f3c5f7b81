/*
 * Follows one user from the home screen's user icon through the SMS login screen and back, then
 * out again from settings. Each stage checks the kept token, the LitePal user row and the chat
 * client's current user. The code typed into the login screen is read from StubServer once the app
 * has requested it. The click helper is shared with ProfileTest.
 */
package com.demo.aibici.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newmypersoncenter.NewMyPersonCenterActivity;
import com.demo.aibici.activity.newservice.NewQualityActivity;
import com.demo.aibici.activity.newsetabout.NewSettingAboutActivity;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.stubserver.StubServer;
import com.hyphenate.chat.EMClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign in by phone and SMS code from the screen that asks for it, and sign out again. */
@RunWith(RobolectricTestRunner.class)
public class SignInOutTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void signInFromHomeThenSignOutFromSettings() throws Exception {
        String phone = "13900001201";
        Activity home = Robolectric.buildActivity(NewQualityActivity.class).setup().get();
        // With no session, the user icon leads to NewUserLoginActivity, which is compared by class
        // name only.
        click(home.findViewById(R.id.img_user));
        Intent asked = shadowOf(home).getNextStartedActivity();
        assertEquals(NewUserLoginActivity.class.getName(), asked.getComponent().getClassName());

        Activity login = AppRun.open(asked);
        ((EditText) login.findViewById(R.id.phone_ed)).setText(phone);
        TextView getCode = login.findViewById(R.id.get_phone_code_tx);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(AppRun.tap(getCode));
        // The code is only known after the server has received the request, so lastCode is polled
        // for up to 10 seconds.
        assertTrue(AppRun.runUntil(() -> StubServer.lastCode(phone) != null, 10000));
        ((EditText) login.findViewById(R.id.phone_code_ed)).setText(StubServer.lastCode(phone));
        assertTrue(AppRun.tap(login.findViewById(R.id.login_btn)));
        // Login finishes the login screen once the server has answered.
        assertTrue(AppRun.runUntil(login::isFinishing, 10000));

        // back to the screen that asked, with the session kept
        assertEquals(400, shadowOf(login).getResultCode());
        // The result code 400 checked above is what the login screen hands back to the screen that
        // asked. A non-empty token read through it shows the session was kept.
        String token = AppRun.token(login);
        assertTrue(token.length() > 0);
        LitePanUserModel user = LitePal.findFirst(LitePanUserModel.class);
        assertEquals(phone, user.getUserPhone());
        // The chat client's current user must equal the hxAccount stored for the user.
        assertEquals(user.getHxAccount(), EMClient.getInstance().getCurrentUser());
        // With the session kept, the same icon now leads to the person centre instead of the login
        // screen.
        click(home.findViewById(R.id.img_user));
        assertEquals(NewMyPersonCenterActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // sign out from the settings: 暂不 keeps the user, 确定 signs out
        Activity settings = Robolectric.buildActivity(NewSettingAboutActivity.class).setup().get();
        assertTrue(AppRun.tap(settings.findViewById(R.id.login_out_btn)));
        // The dialog's buttons are found by their text.
        click(AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂不"));
        // Runs the looper for one second with a never-true condition, so any sign-out work has had
        // time to run before the token is checked as unchanged.
        AppRun.runUntil(() -> false, 1000);
        assertEquals(token, AppRun.token(settings));
        click(settings.findViewById(R.id.login_out_btn));
        click(AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // After 确定, the token becomes empty, the LitePal user is gone and the chat user is
        // cleared, so the icon leads back to login.
        assertTrue(AppRun.runUntil(() -> AppRun.token(settings).isEmpty(), 10000));
        assertNull(LitePal.findFirst(LitePanUserModel.class));
        assertNull(EMClient.getInstance().getCurrentUser());
        click(home.findViewById(R.id.img_user));
        assertEquals(NewUserLoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user's tap: the click, then the main looper runs (the click guard re-arms there). */
    static void click(android.view.View view) {
        // Without the idle that follows, work queued on the main looper by the click would still
        // be pending when the caller checks results.
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The intent with which a screen opens the next one of the given type, once it has (others skipped). */
    static Intent nextScreen(Activity from, Class<? extends Activity> type) throws InterruptedException {
        // A one-element array, so that the lambda can set the found intent.
        Intent[] found = new Intent[1];
        AppRun.runUntil(() -> {
            // Drains the started intents in order, skipping any with no component or of another
            // type, and stops at the first match. Skipped intents are consumed and no longer
            // available to later calls.
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        }, 10000);
        // If no match arrives within 10 seconds, runUntil's result is ignored and this assertion
        // fails instead.
        assertNotNull(found[0]);
        return found[0];
    }
}
