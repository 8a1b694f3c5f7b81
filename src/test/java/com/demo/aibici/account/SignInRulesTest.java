/*
 * Robolectric tests covering what sign-in refuses, sign-in through WeChat with a one-time phone
 * binding, losing the session, and the older password and registration screens. All tests share
 * one stub server started for the class. Tests read SMS codes from it and inspect or edit its user
 * records. Checks on a server reply poll with AppRun.runUntil. Checks that run before any request,
 * such as phone format or password mismatch, read the latest toast directly. Session state is
 * checked through the stored token, the LitePal user row and the user_info shared preferences.
 */
package com.demo.aibici.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.demo.aibici.account.SignInOutTest.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newotherhxloginout.NewOtherHxLoginout;
import com.demo.aibici.activity.newsetabout.MySelfUserInfoActivity;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.activity.newuserabout.NewWeiXinBindPhoneActivity;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What sign-in refuses, sign-in through WeChat, and a lost session asking for sign-in again. */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {

    /**
     * Starts the stub server once, so users created by one test remain for the rest of the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void badPhoneAndWrongCodeAreRefused() throws Exception {
        String phone = "13900001211";
        Activity login = Robolectric.buildActivity(NewUserLoginActivity.class).setup().get();
        click(login.findViewById(R.id.get_phone_code_tx));
        // An empty phone is refused on the device before any request, so the toast is read with no
        // wait.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.phone_ed)).setText("1390000");
        click(login.findViewById(R.id.get_phone_code_tx));
        // Seven digits fail the format check locally.
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.phone_ed)).setText(phone);
        click(login.findViewById(R.id.get_phone_code_tx));
        assertTrue(AppRun.runUntil(() -> StubServer.lastCode(phone) != null, 10000));
        String code = StubServer.lastCode(phone);
        // Guaranteed to differ from the real code: 111111 if the real code is 000000, otherwise
        // 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.phone_code_ed)).setText(wrong);
        click(login.findViewById(R.id.login_btn));
        assertTrue(AppRun.runUntil(() -> "wrong verify code".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused code leaves no token stored and the login screen stays open.
        assertEquals("", AppRun.token(login));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void weChatSignInBindsAPhoneOnceThenSignsStraightIn() throws Exception {
        String phone = "13900001212";
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Makes the WeChat client appear installed, so the WeChat login option proceeds.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        Activity login = Robolectric.buildActivity(NewUserLoginActivity.class).setup().get();
        assertTrue(AppRun.tap(login.findViewById(R.id.login_by_weixin_img)));
        // The first WeChat sign-in has no bound phone, so the login screen starts the binding
        // screen and passes the open id as the newWxOpenid extra.
        assertTrue(AppRun.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(NewWeiXinBindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());
        String openId = bindIntent.getStringExtra("newWxOpenid");
        assertNotNull(openId);

        Activity bind = AppRun.open(bindIntent);
        ((EditText) bind.findViewById(R.id.phone_ed)).setText(phone);
        assertTrue(AppRun.tap(bind.findViewById(R.id.get_phone_code_tx)));
        assertTrue(AppRun.runUntil(() -> StubServer.lastCode(phone) != null, 10000));
        ((EditText) bind.findViewById(R.id.phone_code_ed)).setText(StubServer.lastCode(phone));
        click(bind.findViewById(R.id.login_btn));
        assertTrue(AppRun.runUntil(bind::isFinishing, 10000));
        // Binding signs the user in: a token is stored, the server links the open id to the phone,
        // and LitePal stores the user's phone.
        assertTrue(AppRun.token(bind).length() > 0);
        assertEquals(openId, StubServer.user(phone).get("wxOpenId").getAsString());
        assertEquals(phone, LitePal.findFirst(LitePanUserModel.class).getUserPhone());

        // the same WeChat account now signs in with no phone asked
        SharedPreferenceStore.getInstance(bind).remove("aibicitoken");
        Activity again = Robolectric.buildActivity(NewUserLoginActivity.class).setup().get();
        click(again.findViewById(R.id.login_by_weixin_img));
        // With the token removed, a second WeChat sign-in finishes the login screen directly, with
        // no binding screen in between.
        assertTrue(AppRun.runUntil(again::isFinishing, 10000));
        assertTrue(AppRun.token(again).length() > 0);

        // the bindings list shows it bound
        Activity bindings = Robolectric.buildActivity(com.demo.aibici.activity.newsetabout.NewThreeAmountBindActivity.class).setup().get();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(bindings).contains("已绑定"), 10000));
    }

    @Test
    public void lostSessionAsksForSignInAgain() throws Exception {
        Activity login = AppRun.signIn("13900001213");
        assertTrue(AppRun.token(login).length() > 0);

        // the server no longer knows the token: a screen that needs the user clears the session
        SharedPreferenceStore.getInstance(login).putValue("aibicitoken", "expired");
        // The token was replaced with one the server does not know, so loading this screen's user
        // data triggers the lost-session handling.
        Activity info = Robolectric.buildActivity(MySelfUserInfoActivity.class).setup().get();
        assertTrue(AppRun.runUntil(() -> AppRun.token(info).isEmpty(), 10000));
        assertNull(LitePal.findFirst(LitePanUserModel.class));
        // The login request is started from the application context rather than from the info
        // screen.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewUserLoginActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(2, asked.getIntExtra("istomaninkey", 0));

        // forced offline by a sign-in elsewhere
        Activity again = AppRun.signIn("13900001213");
        // Opening this screen and confirming its dialog must clear the token and stored user and
        // start the login screen.
        Activity offline = Robolectric.buildActivity(NewOtherHxLoginout.class).setup().get();
        click(offline.findViewById(R.id.dialog_item_btn_sure));
        assertEquals("", AppRun.token(again));
        assertNull(LitePal.findFirst(LitePanUserModel.class));
        assertEquals(NewUserLoginActivity.class.getName(),
                shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }


    @Test
    public void olderScreensResetThePasswordBySmsThenSignInWithIt() throws Exception {
        String phone = "13900001214";
        // Signing in first makes sure the user exists on the server before its password is reset.
        AppRun.signIn(phone);
        Activity reset = Robolectric.buildActivity(com.demo.aibici.activity.userlogin.UserResetPwdActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.activity_reset_pwd_edt_phonenumb)).setText(phone);
        click(reset.findViewById(R.id.activity_reset_pwd_btn_getcode));
        // Waits for the sent confirmation toast (已发送) before reading the code from the server.
        assertTrue(AppRun.runUntil(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) reset.findViewById(R.id.activity_reset_pwd_edt_input_code)).setText(StubServer.lastCode(phone));
        ((EditText) reset.findViewById(R.id.activity_reset_pwd_edt_input_newpwd)).setText("pass1234");
        click(reset.findViewById(R.id.activity_reset_pwd_btn_sure));
        assertTrue(AppRun.runUntil(reset::isFinishing, 10000));

        SharedPreferenceStore.getInstance(reset).remove("aibicitoken"); // the older sign-in stands on its own
        // The reset screen leads to the older login screen, which is driven with phone and
        // password.
        Activity login = AppRun.open(SignInOutTest.nextScreen(reset, com.demo.aibici.activity.userlogin.UserLoginActivity.class));
        ((EditText) login.findViewById(R.id.activity_login_edt_input_name)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_edt_input_pwd)).setText("wrong999");
        click(login.findViewById(R.id.activity_login_btn_login));
        // A wrong password is refused by the server, which replies through a toast.
        assertTrue(AppRun.runUntil(() -> "wrong mobile or password".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) login.findViewById(R.id.activity_login_edt_input_pwd)).setText("pass1234");
        click(login.findViewById(R.id.activity_login_btn_login));
        android.content.SharedPreferences userInfo = login.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The older login records its state in the user_info shared preferences rather than
        // through the token.
        assertTrue(AppRun.runUntil(() -> userInfo.getBoolean("isLogin", false), 10000));
        assertEquals(StubServer.user(phone).get("userId").getAsString(), userInfo.getString("uid", ""));
        // The application's session key must equal the uid stored by the older login.
        assertEquals(userInfo.getString("uid", ""), com.demo.aibici.application.MyAppLication.getInstance().getSessionKey());
    }

    @Test
    public void olderScreensRegisterByCodeThenWithAPassword() throws Exception {
        String phone = "13900001215";
        Activity register = Robolectric.buildActivity(com.demo.aibici.activity.userlogin.UserRegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.activity_register_input_phonenumb)).setText(phone);
        click(register.findViewById(R.id.activity_register_new_tv_send_sms_code));
        assertTrue(AppRun.runUntil(() -> StubServer.lastCode(phone) != null, 10000));
        ((EditText) register.findViewById(R.id.activity_register_input_recommend)).setText(StubServer.lastCode(phone));
        click(register.findViewById(R.id.activity_register_btn_next));
        // Once the code is accepted, the next screen receives the phone as the userPhone extra.
        Intent next = SignInOutTest.nextScreen(register, com.demo.aibici.activity.userlogin.UserSetRegisterInfoActivity.class);
        assertEquals(phone, next.getStringExtra("userPhone"));

        Activity info = AppRun.open(next);
        ((EditText) info.findViewById(R.id.activity_set_register_info_edt_pwd)).setText("reg12345");
        ((EditText) info.findViewById(R.id.activity_set_register_info_edt_pwd_sure)).setText("reg12346");
        click(info.findViewById(R.id.activity_set_register_info_btn_sure));
        // Mismatched passwords are refused locally, with the message from the string resources.
        assertEquals(info.getString(R.string.set_register_info_notequals), ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.activity_set_register_info_edt_pwd_sure)).setText("reg12345");
        // no city picked yet: registering is refused
        click(info.findViewById(R.id.activity_set_register_info_btn_sure));
        // Matching passwords are still refused while no city is set.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // the city as the address picker leaves it
        ((android.widget.TextView) info.findViewById(R.id.activity_set_register_info_tv_select_city)).setText("北京市北京市");
        // Once the city text is set, registration succeeds and signs the user in.
        click(info.findViewById(R.id.activity_set_register_info_btn_sure));
        android.content.SharedPreferences userInfo = info.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        assertTrue(AppRun.runUntil(() -> userInfo.getBoolean("isLogin", false), 10000));
        assertEquals("reg12345", StubServer.user(phone).get("password").getAsString());
        // UserDao's last signed-in user must carry the server's user id.
        assertEquals(StubServer.user(phone).get("userId").getAsString(), new UserDao(info).getLastLoginUser().getmStrUserId());
    }

    @Test
    public void olderRegisterScreenSignsABoundWeChatAccountInAndKeepsItsProfile() throws Exception {
        String phone = "13900001216";
        AppRun.signIn(phone);
        com.google.gson.JsonObject user = StubServer.user(phone);
        user.addProperty("wxOpenId", "wx1216");
        // Writes the edited record back to the stub server together with the changed field, so
        // this user now has a bound WeChat open id.
        StubServer.restoreUser(user, "wxOpenId");
        // The wxOpenId extra makes the older register screen treat the phone as belonging to that
        // WeChat account.
        Activity register = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), com.demo.aibici.activity.userlogin.UserRegisterActivity.class)
                .putExtra("wxOpenId", "wx1216"));
        ((EditText) register.findViewById(R.id.activity_register_input_phonenumb)).setText(phone);
        click(register.findViewById(R.id.activity_register_new_tv_send_sms_code));
        assertTrue(AppRun.runUntil(() -> StubServer.lastCode(phone) != null, 10000));
        ((EditText) register.findViewById(R.id.activity_register_input_recommend)).setText(StubServer.lastCode(phone));
        click(register.findViewById(R.id.activity_register_btn_next));
        assertTrue(AppRun.runUntil(register::isFinishing, 10000));
        com.demo.aibici.model.VipUserInfo saved = new UserDao(register).getLastLoginUser();
        assertEquals(user.get("userId").getAsString(), saved.getmStrUserId());
        // The id and nickname saved locally come from the existing server profile, not from fresh
        // registration data.
        assertEquals(user.get("nickName").getAsString(), saved.getmStrUserNickname());
    }

    @Test
    public void weChatBindingSaysWhenTheChatSignInFails() throws Exception {
        String phone = "13900001217";
        AppRun.signIn(phone); // an earlier chat session, this user's own
        com.google.gson.JsonObject user = StubServer.user(phone);
        // The original chat password is kept so the finally block can restore it for later tests
        // on the shared server.
        String chatPwd = user.get("hxPwd").getAsString();
        user.addProperty("hxPwd", "changed"); // the server now gives a chat password the chat service refuses
        StubServer.restoreUser(user, "hxPwd");
        try {
            // The toast expected when the chat service refuses the changed password for this
            // account.
            String wrong = "wrong password for " + user.get("hxAccount").getAsString();
            // The first attempt runs while the earlier chat session is still open, and the second
            // after it is gone. Both must show the same failure.
            for (int attempt = 0; attempt < 2; attempt++) { // with the earlier session, then with none
                Activity bind = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewWeiXinBindPhoneActivity.class)
                        .putExtra("newWxOpenid", "wx1217").putExtra("newWxNickName", "微信用户"));
                ((EditText) bind.findViewById(R.id.phone_ed)).setText(phone);
                assertTrue(AppRun.tap(bind.findViewById(R.id.get_phone_code_tx)));
                assertTrue(AppRun.runUntil(() -> StubServer.lastCode(phone) != null, 10000));
                ((EditText) bind.findViewById(R.id.phone_code_ed)).setText(StubServer.lastCode(phone));
                click(bind.findViewById(R.id.login_btn));
                assertTrue(AppRun.runUntil(() -> wrong.equals(ShadowToast.getTextOfLatestToast()), 10000));
                // A failed chat sign-in leaves the binding screen open.
                assertTrue(!bind.isFinishing());
                // Clears recorded toasts, so the next attempt's check needs a fresh toast.
                ShadowToast.reset();
            }
        } finally {
            // Runs even if an assertion fails, so the user's real chat password is always put
            // back.
            user.addProperty("hxPwd", chatPwd);
            StubServer.restoreUser(user, "hxPwd");
        }
    }
}
