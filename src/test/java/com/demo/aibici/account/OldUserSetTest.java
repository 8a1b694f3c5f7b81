/*
 * Drives the older settings and user-info screens in Robolectric against the shared StubServer.
 * Each screen is reached by taking the next started intent from the activity's shadow and opening
 * it with AppRun.open, and a child screen's result is passed back with receiveResult. Checks look
 * both at the texts a screen shows and at what StubServer holds for the user or its feedbacks and
 * shields tables. Every test but the switches one signs in first through AppRun.oldSignIn. The
 * seed user for PHONE is snapshotted when each test instance is built and written back after the
 * test, so the edits here do not leak into other test classes.
 */
package com.demo.aibici.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.loveshare.LoveShareActivity;
import com.demo.aibici.activity.newsetabout.NewCommonSettingActivity;
import com.demo.aibici.activity.setting.AboutUsActivity;
import com.demo.aibici.activity.setting.FeedbackActivity;
import com.demo.aibici.activity.setting.MySettingActivity;
import com.demo.aibici.activity.setting.ShieldControlActivity;
import com.demo.aibici.activity.userset.UserSetInfoActivity;
import com.demo.aibici.myview.mypaypwdview.CodeView;
import com.demo.aibici.remind.RemindTest;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.storage.FileDirs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/** The older settings and userset screens (a user signed in the old way), feedback, shield control, switches, about us. */
@RunWith(RobolectricTestRunner.class)
public class OldUserSetTest {
    /**
     * Phone of the seed user; every StubServer lookup in this class goes through it, and the info
     * screen shows it masked to the first three and last four digits.
     */
    private static final String PHONE = "13800000001";

    /**
     * Starts the stub server once, before any test in the class runs.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** The seed user is shared with other areas' tests: what this test changes is put back. */
    private final com.google.gson.JsonObject before = StubServer.user(PHONE);

    /**
     * Runs after each test, whether it passed or failed. JUnit builds a new instance per test, so
     * the snapshot in before is always taken just before that test, and only the listed fields are
     * written back from it.
     */
    @After
    public void restoreSeedUser() {
        StubServer.restoreUser(before, "nickName", "realName", "payPwd", "gender", "birthday", "userIcon");
    }

    /**
     * Walks from settings to member info, the name and full-name editors, security and then pay
     * password, checking the server's user after each save and that a freshly built info screen
     * reads the new values.
     */
    @Test
    public void olderUserSetScreensChangeTheSavedUser() throws Exception {
        // This is the old sign-in with a password, not the SMS login that SignInOutTest drives.
        AppRun.oldSignIn(PHONE, "abc123");
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // Settings rows are ImageTextHolder entries, so the click goes to the inner
        // include_layout_rl found by row(), not to the outer view with that id.
        row(settings, R.id.member_center_member_info).performClick();
        Activity info = AppRun.open(shadowOf(settings).getNextStartedActivity());
        assertEquals(UserSetInfoActivity.class, info.getClass());
        List<String> shown = AppRun.texts(info);
        // The expected texts are the masked phone, the seed user's names, gender, birthday and a
        // not-verified label; the whole list is the failure message, so it shows what the screen
        // actually had.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("138****0001", "张三", "男", "1985-06-01", "未认证")));

        // nickname and full name, each on its own screen, back into the list
        info.findViewById(R.id.activity_userset_rl_name).performClick();
        // The intent is kept because receiveResult needs the same intent that started the child in
        // order to route its result back.
        Intent toName = shadowOf(info).getNextStartedActivity();
        Activity name = AppRun.open(toName);
        ((EditText) name.findViewById(R.id.activity_update_username_edt)).setText("老张J14");
        name.findViewById(R.id.activity_update_username_btn_save).performClick();
        // Saving goes through the server, so the test waits up to 8 seconds for the editor to
        // finish itself instead of asserting at once.
        assertTrue(AppRun.runUntil(name::isFinishing, 8000));
        // Hands the editor's result code and intent back to the info screen, as the system would
        // on return; the texts check on info further down depends on this.
        shadowOf(info).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        info.findViewById(R.id.activity_userset_rl_fullname).performClick();
        Intent toFull = shadowOf(info).getNextStartedActivity();
        Activity full = AppRun.open(toFull);
        ((EditText) full.findViewById(R.id.activity_update_fullname_edt)).setText("张大山");
        full.findViewById(R.id.activity_update_fullname_btn_save).performClick();
        assertTrue(AppRun.runUntil(full::isFinishing, 8000));
        shadowOf(info).receiveResult(toFull, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        // Both values are read from the server's user record, which proves the saves reached it
        // and were not only shown on screen.
        assertEquals("老张J14", StubServer.user(PHONE).get("nickName").getAsString());
        assertEquals("张大山", StubServer.user(PHONE).get("realName").getAsString());
        assertTrue(AppRun.texts(info).containsAll(Arrays.asList("老张J14", "张大山")));

        // security: the pay password, old one then new one
        info.findViewById(R.id.activity_userset_rl_savety).performClick();
        Activity safety = AppRun.open(shadowOf(info).getNextStartedActivity());
        safety.findViewById(R.id.activity_user_savety_paypwd).performClick();
        Activity pay = AppRun.open(shadowOf(safety).getNextStartedActivity());
        // Runs the looper for half a second with a condition that is never true, which gives the
        // pay-password screen time to settle before anything is typed into its CodeView.
        AppRun.runUntil(() -> false, 500);
        CodeView code = pay.findViewById(R.id.activity_update_user_pay_pwd_cv_pwdet);
        // The first pass sends 123456 as the current password and the second sends 654321 as the
        // new one. The seed user's payPwd must therefore be 123456 at the start, and restoring
        // payPwd after each test keeps a rerun from finding 654321 instead.
        for (String pwd : new String[]{"123456", "654321"}) {
            // CodeView is fed one digit at a time, as a keypad would send them, so each character
            // of the six-digit string goes in separately.
            for (char c : pwd.toCharArray()) code.input(String.valueOf(c));
            pay.findViewById(R.id.activity_update_user_pay_pwd_tv_btn_next).performClick();
        }
        assertTrue(AppRun.runUntil(pay::isFinishing, 8000));
        assertEquals("654321", StubServer.user(PHONE).get("payPwd").getAsString());

        // the screen opened again reads the saved user
        Activity again = Robolectric.buildActivity(UserSetInfoActivity.class).setup().get();
        // A new UserSetInfoActivity is built rather than reusing info, so the names must come from
        // saved state and not from fields set during the edits.
        assertTrue(AppRun.texts(again).containsAll(Arrays.asList("老张J14", "张大山")));
    }

    /**
     * Covers gender through a popup list, birthday through a dialog date picker, and the avatar
     * through both an album result and a camera result, each checked on the server and then on a
     * fresh screen.
     */
    @Test
    public void sexBirthdayAndAvatarReachTheServerAndShowAgain() throws Exception {
        AppRun.oldSignIn(PHONE, "abc123");
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        row(settings, R.id.member_center_member_info).performClick();
        Activity info = AppRun.open(shadowOf(settings).getNextStartedActivity());
        TextView sex = info.findViewById(R.id.activity_userset_tv_sex), birthday = info.findViewById(R.id.activity_userset_tv_brithday);

        info.findViewById(R.id.activity_userset_rl_sex).performClick();
        // The sex row opens a PopupWindow, which is found through the application's shadow as the
        // most recent one; item index 1 is the second option.
        PopupWindow sexes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) sexes.getContentView().findViewById(R.id.pop_layout_select_list)).performItemClick(1);
        assertTrue(AppRun.runUntil(() -> "女".equals(sex.getText().toString()), 8000));
        // The screen shows the second option's label while the server stores gender as 0, so the
        // two encodings differ.
        assertEquals("0", StubServer.user(PHONE).get("gender").getAsString());

        info.findViewById(R.id.activity_userset_rl_brithday).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.pop_choose_time_datepicker)).updateDate(1990, 4, 3);
        // DatePicker months are zero-based, so updateDate(1990, 4, 3) means 3 May 1990. The screen
        // then shows 1990-5-3 with no padding, while the server stores 1990-05-03.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.runUntil(() -> "1990-5-3".equals(birthday.getText().toString()), 8000));
        assertEquals("1990-05-03", StubServer.user(PHONE).get("birthday").getAsString());

        // the album answers with the picked photo as a bitmap (the menu needs a mounted card, read once per process)
        FileDirs.compressionDir.mkdirs();
        // Calls onActivityResult directly with request code 3912 and a 60x40 bitmap under the data
        // extra, which skips the album app entirely.
        shadowOf(info).callOnActivityResult(3912, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        // Success is judged by the latest toast text, polled for up to 8 seconds.
        assertTrue(AppRun.runUntil(() -> "修改头像成功!".equals(ShadowToast.getTextOfLatestToast()), 8000));
        String icon = StubServer.user(PHONE).get("userIcon").getAsString();
        // The stored icon must be a URL under /files/ ending in .jpg. The icon itself is the
        // failure message, so a failure shows what was stored.
        assertTrue(icon, icon.contains("/files/") && icon.endsWith(".jpg"));
        HttpURLConnection served = (HttpURLConnection) new URL(icon).openConnection();
        // Fetches the icon URL over HTTP and expects 200, so the uploaded file is actually served
        // and not only recorded.
        assertEquals(200, served.getResponseCode());
        // taken: the camera writes screenshotDir/currentPath, then the crop writes it back in place
        FileDirs.screenshotDir.mkdirs();
        // This name and the file written just below must match, or the screen's camera branch
        // would read a different file.
        FileDirs.currentPath = "shot.jpg";
        try (FileOutputStream out = new FileOutputStream(new File(FileDirs.screenshotDir, "shot.jpg"))) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Request code 3913 with no data intent, so the photo is located through FileDirs. The
        // screen answers by starting a crop, and that crop intent is checked next.
        shadowOf(info).callOnActivityResult(3913, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Completing the crop with RESULT_OK and no data leads to an upload, after which the
        // server's icon name ends in -shot.jpg.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(AppRun.runUntil(() -> StubServer.user(PHONE).get("userIcon").getAsString().endsWith("-shot.jpg"), 8000));

        Activity again = Robolectric.buildActivity(UserSetInfoActivity.class).setup().get();
        // Only sex and birthday are checked on the fresh screen; the avatar was checked on the
        // server above.
        assertTrue(AppRun.texts(again).containsAll(Arrays.asList("女", "1990-5-3")));
    }

    /**
     * Covers two feedback screens: the current one, opened from settings, and FeedbackActivity
     * built directly. Each post must end up as a row in the server's feedbacks table.
     */
    @Test
    public void feedbackFromEitherScreenIsStored() throws Exception {
        AppRun.oldSignIn(PHONE, "abc123");
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        row(settings, R.id.activity_setting_feedback).performClick();
        Activity fresh = AppRun.open(shadowOf(settings).getNextStartedActivity());
        EditText text = fresh.findViewById(R.id.activity_feedback_new_edt_input);
        View send = fresh.findViewById(R.id.activity_feedback_new_tv_btn);
        text.setText("   ");
        // Input made only of spaces leaves the send button disabled, so whitespace counts as
        // empty.
        assertFalse(send.isEnabled());
        text.setText("希望多些保洁时段J14");
        send.performClick();
        // Sending finishes the screen once the server has answered, and then a thank-you toast is
        // expected.
        assertTrue(AppRun.runUntil(fresh::isFinishing, 8000));
        assertEquals("感谢您的建议!", ShadowToast.getTextOfLatestToast());

        // the older feedback screen, which nothing opens now
        Activity old = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // This older screen submits from the title bar's right-hand text view, not from a button
        // in its body.
        View submit = old.findViewById(R.id.include_title_item_tv_right);
        submit.performClick();
        // With empty input the submit is refused at once with a toast, so no wait is needed.
        assertEquals("请填写有效数据！", ShadowToast.getTextOfLatestToast());
        ((EditText) old.findViewById(R.id.activity_feedback_edt_input)).setText("上门很准时J14");
        submit.performClick();
        assertTrue(AppRun.runUntil(() -> "反馈成功！".equals(ShadowToast.getTextOfLatestToast()), 8000));
        String uid = StubServer.user(PHONE).get("userId").getAsString();
        // Exactly one row for the first text shows it was stored once. The second row's customerId
        // ties the older screen's post to the signed-in user's userId.
        assertEquals(1, StubServer.rows("feedbacks", "content", "希望多些保洁时段J14").size());
        assertEquals(uid, StubServer.rows("feedbacks", "content", "上门很准时J14").get(0).get("customerId").getAsString());
    }

    /**
     * Runs on a 2000dp-high screen, because the post is searched for among views that have been
     * laid out. The test shields the post's author from the feed, then unshields that user from
     * ShieldControlActivity.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aShieldedUserIsListedUntilUnshielded() throws Exception {
        AppRun.oldSignIn(PHONE, "abc123");
        Activity feed = Robolectric.buildActivity(LoveShareActivity.class).setup().get();
        String post = "今天请了保洁，家里焕然一新";
        // Waits until the feed has produced a view carrying the post's text.
        assertTrue(AppRun.runUntil(() -> AppRun.withText(feed.getWindow().getDecorView(), post) != null, 8000));
        View r = AppRun.withText(feed.getWindow().getDecorView(), post);
        while (r.findViewById(R.id.include_loveshare_iv_delete_or_shield) == null) r = (View) r.getParent();
        // The loop above climbs from the text view through its parents until one contains the
        // delete-or-shield icon, which is the list item holding the post.
        r.findViewById(R.id.include_loveshare_iv_delete_or_shield).performClick();
        // Shielding asks for confirmation in a popup, and confirm() presses its confirming button.
        confirm();
        // Exactly one shields row for uid 1001 is expected.
        assertTrue(AppRun.runUntil(() -> StubServer.rows("shields", "uid", "1001").size() == 1, 8000));

        Activity shields = Robolectric.buildActivity(ShieldControlActivity.class).setup().get();
        ListView list = shields.findViewById(R.id.activity_shield_control_listview);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(shields).contains("李四"), 8000));
        // getChildAt(0) is the first row laid out, so this relies on the shielded user being the
        // top entry of the list.
        list.getChildAt(0).findViewById(R.id.include_shield_control_item_iv_cancel).performClick();
        confirm();
        // Unshielding must both delete the server row and drop the name from the list. With no
        // rows left, the empty-state layout becomes visible.
        assertTrue(AppRun.runUntil(() -> StubServer.rows("shields", "uid", "1001").isEmpty(), 8000));
        assertTrue(AppRun.runUntil(() -> !AppRun.texts(shields).contains("李四"), 8000));
        assertEquals(View.VISIBLE, shields.findViewById(R.id.include_love_share_rl_no_shield_info).getVisibility());
    }

    /**
     * Runs without signing in. Each switch on the image and message settings screens must start
     * on, turn off at the first tap and turn on again at the second. Each of AboutUsActivity's
     * four rows must open the web view screen with its own title.
     */
    @Test
    public void settingSwitchesFlipAndAboutUsRowsOpenTheirPages() throws Exception {
        Activity common = Robolectric.buildActivity(NewCommonSettingActivity.class).setup().get();
        common.findViewById(R.id.image_set_lay).performClick();
        Activity image = AppRun.open(shadowOf(common).getNextStartedActivity());
        common.findViewById(R.id.message_receive_set_lay).performClick();
        Activity message = AppRun.open(shadowOf(common).getNextStartedActivity());
        // Each pair is {screen, view id}: 0 picks the image settings screen and 1 picks the
        // message settings screen.
        for (int[] sw : new int[][]{{0, R.id.switch_imag_yes_or_no}, {1, R.id.speciall_switch_imag_yes_or_no},
                {1, R.id.goodservice_switch_imag_yes_or_no}}) {
            ImageView v = (sw[0] == 0 ? image : message).findViewById(sw[1]);
            // Which switch picture is shown is read from the resource id the drawable was created
            // from, because the image is the switch's only visible state.
            assertEquals(R.drawable.swich_yes, shadowOf(v.getDrawable()).getCreatedFromResId());
            AppRun.newTap();
            v.performClick();
            assertEquals(R.drawable.swich_no, shadowOf(v.getDrawable()).getCreatedFromResId());
            AppRun.newTap();
            v.performClick();
            assertEquals(R.drawable.swich_yes, shadowOf(v.getDrawable()).getCreatedFromResId());
        }

        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        int[] rows = {R.id.activity_about_us_iv_info, R.id.activity_about_us_tv_business, R.id.activity_about_us_tv_culture,
                R.id.activity_about_us_tv_service};
        String[] titles = {"公司简介", "我们的业务", "我们的文化", "我们的服务"};
        // rows and titles are paired by index. The intents are only inspected and never opened, so
        // no web page loads.
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            Intent page = shadowOf(about).getNextStartedActivity();
            assertTrue(page.getComponent().getClassName().endsWith("webview.MyWebViewActivity"));
            assertEquals(titles[i], page.getStringExtra("title"));
        }
    }

    /** The row (include_layout_rl) of an ImageTextHolder entry. */
    private static View row(Activity a, int id) {
        // The id names the outer include; the clickable row is its child include_layout_rl.
        return a.findViewById(id).findViewById(R.id.include_layout_rl);
    }

    /** Confirms the open ConfirmPopup2. */
    private static void confirm() {
        // This takes the latest popup window shown anywhere in the application, so it must be
        // called right after the tap that opens the confirmation. pop_show_btn_other is the
        // confirming button.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        p.getContentView().findViewById(R.id.pop_show_btn_other).performClick();
    }
}
