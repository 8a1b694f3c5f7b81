/*
 * Robolectric tests that drive the profile and settings screens against a stub server started once
 * for the class. Each test signs in with its own phone number so users on the shared server do not
 * collide. Tests fetch SMS codes from the server with lastCode, tap views, and then poll with
 * AppRun.runUntil until the server record or the screen shows the result. The avatar tests feed
 * the activity's camera or album result by hand. For the album, they first register a fake
 * documents provider, and in one case a media provider. pickFromDocuments is the shared path for
 * both album tests.
 */
package com.demo.aibici.account;

import static com.demo.aibici.account.SignInOutTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newsetabout.MySelfUserInfoActivity;
import com.demo.aibici.activity.newsetabout.NewCommonSettingActivity;
import com.demo.aibici.activity.newsetabout.NewThreeAmountBindActivity;
import com.demo.aibici.activity.newsetabout.NewUpdateOldPhoneTwoActivity;
import com.demo.aibici.stubserver.StubServer;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.umeng.socialize.PlatformConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Changing the phone with SMS codes, birthday and a camera or picked avatar, the WeChat binding, and the cache in the common settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    /**
     * Runs once per class, so every test here shares one server and its stored users.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void changingThePhoneNeedsTheCodeOfEachNumber() throws Exception {
        String oldPhone = "13900001231";
        String newPhone = "13900001232";
        AppRun.signIn(oldPhone);
        // Saved so the test can later prove the account kept its id under the new number.
        String userId = StubServer.user(oldPhone).get("userId").getAsString();
        Activity info = Robolectric.buildActivity(MySelfUserInfoActivity.class).setup().get();
        TextView shown = (TextView) info.findViewById(R.id.my_selft_user_info_mhone_txt);
        // The info screen shows the number masked in the middle, and the masked form of the new
        // number is checked again at the end.
        assertTrue(AppRun.runUntil(() -> "139****1231".equals(shown.getText().toString()), 10000));
        assertTrue(AppRun.tap(info.findViewById(R.id.new_myself_user_phone_select_lay)));
        Activity one = AppRun.open(shadowOf(info).getNextStartedActivity());
        assertEquals(oldPhone, ((EditText) one.findViewById(R.id.phone_ed)).getText().toString());

        assertTrue(AppRun.tap(one.findViewById(R.id.get_phone_code_tx)));
        // The code is generated by the server and read back from it, not typed in by hand.
        assertTrue(AppRun.runUntil(() -> StubServer.lastCode(oldPhone) != null, 10000));
        // The wrong code picked on the next line always differs from this one: if the real code is
        // 000000 the test types 111111, otherwise 000000.
        String code = StubServer.lastCode(oldPhone);
        ((EditText) one.findViewById(R.id.phone_code_ed)).setText(code.equals("000000") ? "111111" : "000000");
        click(one.findViewById(R.id.next_btn));
        // The refusal arrives as a toast after the server replies, so the test polls for it.
        assertTrue(AppRun.runUntil(() -> "wrong verify code".equals(ShadowToast.getTextOfLatestToast()), 10000));

        ((EditText) one.findViewById(R.id.phone_code_ed)).setText(code);
        click(one.findViewById(R.id.next_btn));
        // The second step opens only after the first number's code is accepted.
        Activity two = AppRun.open(SignInOutTest.nextScreen(one, NewUpdateOldPhoneTwoActivity.class));
        ((EditText) two.findViewById(R.id.phone_ed)).setText(newPhone);
        assertTrue(AppRun.tap(two.findViewById(R.id.get_phone_code_tx)));
        assertTrue(AppRun.runUntil(() -> StubServer.lastCode(newPhone) != null, 10000));
        ((EditText) two.findViewById(R.id.phone_code_ed)).setText(StubServer.lastCode(newPhone));
        click(two.findViewById(R.id.finish_btn));
        // The flow ends when the second screen finishes. The first screen and the displayed number
        // are checked after that.
        assertTrue(AppRun.runUntil(two::isFinishing, 10000));

        // The new phone now finds the same user record, so the number changed and no new account
        // was made.
        assertEquals(userId, StubServer.user(newPhone).get("userId").getAsString());
        assertTrue(one.isFinishing());
        assertTrue(AppRun.runUntil(() -> "139****1232".equals(shown.getText().toString()), 10000));
    }

    @Test
    public void weChatIsBoundFromTheBindingsList() throws Exception {
        String phone = "13900001233";
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package under the WeChat name with the shadow package manager, so the app's
        // installed-client check passes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        AppRun.signIn(phone);
        // a WeChat app id of this test's own, so its WeChat account is bound to no other user
        PlatformConfig.setWeixin("bindings-list-test", "");
        Activity bindings = Robolectric.buildActivity(NewThreeAmountBindActivity.class).setup().get();
        // Polls the screen texts for the not-bound label (未绑定) before tapping the row.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(bindings).contains("未绑定"), 10000));

        click(bindings.findViewById(R.id.three_amout_bind_lay));
        // After the tap, the row must change to the bound label (已绑定). The server record must then
        // hold a non-empty wxOpenId.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(bindings).contains("已绑定"), 10000));
        assertTrue(StubServer.user(phone).get("wxOpenId").getAsString().length() > 0);
    }

    @Test
    public void aTakenPhotoAndThePickedBirthdayReachTheServer() throws Exception {
        String phone = "13900001234";
        AppRun.signIn(phone);
        MySelfUserInfoActivity info = Robolectric.buildActivity(MySelfUserInfoActivity.class).setup().get();
        assertTrue(AppRun.tap(info.findViewById(R.id.new_myself_user_birthday_select_lay)));
        Dialog picker = null;
        // Keeps the last dialog that is still showing, which the test takes to be the date picker.
        // If none is showing, picker stays null.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) picker = d;
        // The dialog's first content child holds a row of controls at index 0 and the DatePicker
        // at index 1. The test clicks the third control of that row.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) root.getChildAt(1)).updateDate(1988, 6, 9);
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
        // DatePicker months are zero-based, so month 6 becomes July and the server must store
        // 1988-07-09.
        assertTrue(AppRun.runUntil(() -> "1988-07-09".equals(StubServer.user(phone).get("birthday").getAsString()), 10000));

        // the camera writes where the screen's content uri points (the provider's external root)
        AppRun.newTap();
        AppRun.freshFileProviderRoots();
        assertTrue(AppRun.tap(info.findViewById(R.id.new_myself_user_image_select_lay)));
        // The avatar row opens a popup window, and the take-photo option inside it starts the
        // camera intent.
        click(shadowOf(info.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_layout_select_tv_takephotos));
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo file is named by the last segment of the output uri, placed in the external
        // storage root that the comment above describes.
        File photo = new File(Environment.getExternalStorageDirectory(), out.getLastPathSegment());
        try (FileOutputStream stream = new FileOutputStream(photo)) {
            // Writes a real 64 by 48 JPEG so decoding and upload have an actual image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // The data intent is null because the camera writes to EXTRA_OUTPUT, so the activity must
        // read the file it asked for.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // Upload plus profile update is given 15 seconds. The stored icon name must end with the
        // file's name.
        assertTrue(AppRun.runUntil(() -> StubServer.user(phone).get("userIcon").getAsString().endsWith(photo.getName()), 15000));
    }

    /** The album answers with a documents picker's uri for the photo (its provider listed as one); the new icon's name on the server. */
    static String pickFromDocuments(String phone, String authority, String documentId, File photo) throws Exception {
        AppRun.signIn(phone);
        try (FileOutputStream stream = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // A ProviderInfo whose authority and package are both the given authority, registered with
        // a documents-provider intent filter. With it, the platform counts the authority as a
        // documents provider when parsing the returned uri.
        ProviderInfo documents = new ProviderInfo();
        documents.authority = authority;
        documents.packageName = authority;
        documents.name = "Documents";
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addOrUpdateProvider(documents);
        pm.addIntentFilterForProvider(new ComponentName(authority, "Documents"), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        MySelfUserInfoActivity info = Robolectric.buildActivity(MySelfUserInfoActivity.class).setup().get();
        assertTrue(AppRun.tap(info.findViewById(R.id.new_myself_user_image_select_lay)));
        click(shadowOf(info.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_layout_select_tv_album));
        Intent album = shadowOf(info).getNextStartedActivity();
        // The album result carries a document uri built from the authority and document id, as a
        // system picker would return.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildDocumentUri(authority, documentId)));
        // The outcome of the wait is not checked here. Callers assert on the returned icon name
        // instead.
        AppRun.runUntil(() -> StubServer.user(phone).get("userIcon").getAsString().endsWith(photo.getName()), 15000);
        return StubServer.user(phone).get("userIcon").getAsString();
    }

    /** The media store's images, as its provider answers a query: the one photo, id 7. */
    public static class MediaImages extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. The test sets the path
         * before the provider is registered.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // SQLiteDatabase.create(null) gives an in-memory database, so each query builds a
            // fresh table holding one row, id 7, with the photo's path.
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key, _data text)");
            db.execSQL("insert into images values (7, ?)", new Object[]{path});
            // Columns, selection, arguments and order are passed straight through. A lookup of
            // _data by _id 7 therefore returns the photo's path.
            return db.query("images", columns, selection, args, null, null, order);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPhotoPickedAmongTheImagesDocumentsBecomesTheIcon() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "picked7.jpg");
        // Must be set before setupContentProvider, since query reads it when the activity resolves
        // the picked document.
        MediaImages.path = photo.getPath();
        // Registers the stub under the media authority, so lookups into the media store reach it.
        Robolectric.setupContentProvider(MediaImages.class, "media");
        // The document id image:7 points at row 7 in MediaImages, whose path is this photo.
        assertTrue(pickFromDocuments("13900001236", "com.android.providers.media.documents", "image:7", photo).endsWith(photo.getName()));
    }

    @Test
    public void aPhotoPickedAmongTheDownloadsBecomesTheIcon() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "downloaded.jpg");
        // A downloads document id with the raw: prefix carries the file path directly, so no media
        // provider is set up.
        assertTrue(pickFromDocuments("13900001237", "com.android.providers.downloads.documents", "raw:" + photo.getPath(), photo).endsWith(photo.getName()));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // A stored entry makes the displayed cache size non-zero before clearing.
        CacheDiskUtils.getInstance().put("kept", "some cached text");
        Activity common = Robolectric.buildActivity(NewCommonSettingActivity.class).setup().get();
        TextView size = (TextView) common.findViewById(R.id.cache_txt_id);
        // The screen shows the size as a plain number, which the test parses as a long.
        assertTrue(Long.parseLong(size.getText().toString()) > 0);
        assertTrue(AppRun.tap(common.findViewById(R.id.clear_set_lay)));
        // Checked straight after the tap with no wait, so the clear and the label update complete
        // synchronously.
        assertEquals("0", size.getText().toString());
        assertEquals(null, CacheDiskUtils.getInstance().getString("kept"));
    }

    @Test
    public void passwordChangeNeedsTheCurrentOneAndAMatchingNewOne() throws Exception {
        // This user gets a known password first, through the SMS reset screen, so the
        // current-password check has something to match.
        String phone = "13900001235";
        AppRun.signIn(phone);
        // a password first, set by SMS on the reset screen
        Activity reset = Robolectric.buildActivity(com.demo.aibici.activity.userlogin.UserResetPwdActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.activity_reset_pwd_edt_phonenumb)).setText(phone);
        click(reset.findViewById(R.id.activity_reset_pwd_btn_getcode));
        assertTrue(AppRun.runUntil(() -> StubServer.lastCode(phone) != null, 10000));
        ((EditText) reset.findViewById(R.id.activity_reset_pwd_edt_input_code)).setText(StubServer.lastCode(phone));
        ((EditText) reset.findViewById(R.id.activity_reset_pwd_edt_input_newpwd)).setText("first111");
        click(reset.findViewById(R.id.activity_reset_pwd_btn_sure));
        assertTrue(AppRun.runUntil(reset::isFinishing, 10000));

        Activity change = Robolectric.buildActivity(com.demo.aibici.activity.userset.UpdateUserPwdActivity.class).setup().get();
        EditText current = (EditText) change.findViewById(R.id.activity_update_pwd_edt_input_current);
        EditText fresh = (EditText) change.findViewById(R.id.activity_update_pwd_edt_input_new);
        EditText again = (EditText) change.findViewById(R.id.activity_update_pwd_edt_input_sure);
        current.setText("first111");
        fresh.setText("second22");
        again.setText("second23");
        click(change.findViewById(R.id.activity_update_pwd_btn_sure));
        // Checked without a wait, so the mismatch is caught on the device before any request is
        // sent.
        assertEquals("确认密码不一致!", ShadowToast.getTextOfLatestToast());
        again.setText("second22");
        current.setText("notmine1");
        click(change.findViewById(R.id.activity_update_pwd_btn_sure));
        assertTrue(AppRun.runUntil(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("first111", StubServer.user(phone).get("password").getAsString());
        current.setText("first111");
        click(change.findViewById(R.id.activity_update_pwd_btn_sure));
        // With both rules met, the server's stored password becomes the new one.
        assertTrue(AppRun.runUntil(() -> "second22".equals(StubServer.user(phone).get("password").getAsString()), 10000));
    }
}
