/*
 * Signs in by phone, goes from the person centre through settings into the my-info screen, and
 * edits the nickname, marital status and avatar there. Each change is checked both on the
 * StubServer user and in the LitePanUserModel row stored through LitePal. Navigation follows each
 * screen's next started intent, and taps go through SignInOutTest.click or AppRun.tap. The pick
 * helper works the picker dialog by the position of its child views.
 */
package com.demo.aibici.account;

import static com.demo.aibici.account.SignInOutTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newmypersoncenter.NewMyPersonCenterActivity;
import com.demo.aibici.activity.newmycollectabout.NewMyCollectActivity;
import com.demo.aibici.activity.newsetabout.MySelfUserInfoActivity;
import com.demo.aibici.activity.newsetabout.NewSettingAboutActivity;
import com.demo.aibici.activity.newsetabout.NewUpdateNickNameActivity;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.io.FileOutputStream;

/** The person centre and my info: nickname, pickers and avatar, as the server stand-in keeps them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * Its phone number differs from the other classes' numbers, and nothing is restored
     * afterwards.
     */
    @Test
    public void editMyInfoFromThePersonCentre() throws Exception {
        String phone = "13900001221";
        AppRun.signIn(phone);
        Activity centre = Robolectric.buildActivity(NewMyPersonCenterActivity.class).setup().get();
        // Before any edit, the centre shows the phone masked to its first three and last four
        // digits in place of a name, together with its menu entries.
        assertTrue(AppRun.texts(centre).containsAll(Arrays.asList("139****1221", "我的订单", "我的钱包", "会员中心", "我的消息", "我的管家")));
        assertTrue(AppRun.tap(centre.findViewById(R.id.new_person_collect_lay)));
        // The collect row's target is only checked by class name and is never opened.
        assertEquals(NewMyCollectActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        click(centre.findViewById(R.id.include_title_item_btn_right));
        Activity settings = AppRun.open(shadowOf(centre).getNextStartedActivity());
        assertEquals(NewSettingAboutActivity.class, settings.getClass());
        assertTrue(AppRun.tap(settings.findViewById(R.id.myself_userinfo_new_lay)));
        MySelfUserInfoActivity info = (MySelfUserInfoActivity) AppRun.open(shadowOf(settings).getNextStartedActivity());
        TextView nick = (TextView) info.findViewById(R.id.my_selft_user_info_nickname_txt);
        // The info screen fills in after loading, hence the wait. Until a nickname is set, it
        // shows the masked phone in its place.
        assertTrue(AppRun.runUntil(() -> "139****1221".equals(nick.getText().toString()), 10000));

        // nickname
        assertTrue(AppRun.texts(info).containsAll(Arrays.asList("昵称", "生日", "婚姻状况", "性别", "头像", "手机号")));
        assertTrue(AppRun.tap(info.findViewById(R.id.new_myself_user_nickname_select_lay)));
        Intent toNick = shadowOf(info).getNextStartedActivity();
        Activity nickScreen = AppRun.open(toNick);
        assertEquals(NewUpdateNickNameActivity.class, nickScreen.getClass());
        ((EditText) nickScreen.findViewById(R.id.user_nick_name)).setText("Lin");
        // The nickname is saved from the title bar's right-hand text, and the editor is already
        // finishing right after the click.
        click(nickScreen.findViewById(R.id.include_title_item_tv_right));
        assertTrue(nickScreen.isFinishing());
        // Returns the editor's result to info as the system would. The server and the local
        // LitePal record are then polled for the new name, up to 10 seconds each.
        shadowOf(info).receiveResult(toNick, shadowOf(nickScreen).getResultCode(), shadowOf(nickScreen).getResultIntent());
        assertTrue(AppRun.runUntil(() -> "Lin".equals(StubServer.user(phone).get("nickName").getAsString()), 10000));
        assertTrue(AppRun.runUntil(() -> "Lin".equals(LitePal.findFirst(LitePanUserModel.class).getUserNickName()), 10000));

        // marriage picker: the second option
        assertTrue(AppRun.tap(info.findViewById(R.id.new_myself_user_merray_select_lay)));
        // Index 1 is the second option. The server is expected to store it as 1 and the screen to
        // show its label.
        pick(1);
        // maritalStatus is turned into text and its quotes are removed before comparing, so a
        // stored 1 and a stored "1" both compare as 1.
        assertTrue(AppRun.runUntil(() -> "1".equals(String.valueOf(StubServer.user(phone).get("maritalStatus")).replace("\"", "")), 10000));
        TextView marriage = (TextView) info.findViewById(R.id.my_selft_user_info_merray_txt);
        assertTrue(AppRun.runUntil(() -> "已婚".equals(marriage.getText().toString()), 10000));

        // avatar picked from the album, compressed and uploaded
        File picture = new File(info.getCacheDir(), "face.png");
        // A real 64x48 PNG is written to the cache directory, so the album result points at a file
        // that can be decoded.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(AppRun.tap(info.findViewById(R.id.new_myself_user_image_select_lay)));
        android.widget.PopupWindow popup = shadowOf(info.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.pop_layout_select_tv_album));
        Intent album = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album answers with a file URI to that PNG. The icon name is expected to keep the
        // file's name, hence the face.png check below.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits up to 15 seconds, longer than the other steps, for the local user's icon to be
        // filled in.
        assertTrue(AppRun.runUntil(() -> LitePal.findFirst(LitePanUserModel.class).getUserIcon().length() > 0, 15000));
        String icon = LitePal.findFirst(LitePanUserModel.class).getUserIcon();
        // The local and server icon values must be identical.
        assertEquals(icon, StubServer.user(phone).get("userIcon").getAsString());
        assertTrue(icon.endsWith("face.png"));
    }

    /** Chooses the option at index on the open picker and confirms it. */
    static void pick(int index) {
        // Assumes the dialog's layout: the content's first child holds a bar at child 0 and the
        // NumberPicker at child 1, and the bar's child 2 is the confirm control. A change to that
        // layout breaks this helper.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) root.getChildAt(1)).setValue(index);
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        // Goes through click, so the main looper runs the confirm handler before the caller starts
        // polling.
        click(bar.getChildAt(2));
    }
}
