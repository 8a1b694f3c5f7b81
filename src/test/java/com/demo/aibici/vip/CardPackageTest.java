package com.demo.aibici.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.minecardpackage.CardPackageListActivity;
import com.demo.aibici.activity.minecardpackage.MineCardPackageActivity;
import com.demo.aibici.activity.minecardpackage.UploadCardPhotoActivity;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.storage.FileDirs;
import com.demo.aibici.wallet.WalletTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The card package: a certificate photographed, its fields typed, then counted, listed and shown. */
@RunWith(RobolectricTestRunner.class)
public class CardPackageTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** The photo picked from the album, then as the crop writes it, delivered as those screens would. */
    static void choosePhoto(Activity upload) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        for (Uri u : new Uri[]{picked, Uri.parse("file:///sdcard/cardpackagephotouri.jpg")})
            shadowOf(upload.getContentResolver()).registerInputStreamSupplier(u, () -> new ByteArrayInputStream(png.toByteArray()));
        FileDirs.compressionDir.mkdirs();
        // the photo menu shows only with a mounted card, which FileDirs reads once per process: the
        // album's answer (request 3912) is delivered as the menu's album choice would get it
        shadowOf(upload).callOnActivityResult(3912, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = WalletTest.started(upload);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** Types the fields that came back from the photo, in order, once they show. */
    static void typeFields(Activity upload, String... values) throws Exception {
        ViewGroup rows = upload.findViewById(R.id.activity_upload_card_package_recyclerview);
        assertTrue(AppRun.runUntil(() -> rows.getChildCount() >= values.length, 8000));
        for (int i = 0; i < values.length; i++)
            ((EditText) rows.getChildAt(i).findViewById(R.id.include_pic_identify_result_item_et_pic_info_content)).setText(values[i]);
    }

    @Test
    public void uploadedCertificateIsCountedListedAndShown() throws Exception {
        Activity login = AppRun.signIn("13900013161");
        Activity pkg = AppRun.open(new Intent(login, MineCardPackageActivity.class));
        assertTrue(AppRun.runUntil(() -> AppRun.texts(pkg).contains("立即添加"), 8000));
        // the four certificate rows, each with its word; none held yet: 驾驶证 opens its photo upload
        int[] rows = {R.id.activity_card_package_identity_card, R.id.activity_card_package_driving_licence,
                R.id.activity_card_package_travel_licence, R.id.activity_card_package_other_card};
        VipCardTest.rowsShow(pkg, rows, "身份证", "个人驾驶证", "车辆行驶证", "其它证件");
        WalletTest.drain(pkg);
        assertTrue(AppRun.tap(pkg.findViewById(R.id.activity_card_package_driving_licence).findViewById(R.id.include_layout_rl)));
        Intent drive = WalletTest.started(pkg);
        assertEquals(UploadCardPhotoActivity.class.getName(), drive.getComponent().getClassName());
        assertEquals("2", drive.getStringExtra("CardType"));
        assertTrue(AppRun.tap(pkg.findViewById(R.id.activity_card_package_other_card).findViewById(R.id.include_layout_rl)));
        Intent up = WalletTest.started(pkg);
        assertEquals(UploadCardPhotoActivity.class.getName(), up.getComponent().getClassName());
        Activity u = AppRun.open(up);
        WalletTest.drain(u);
        choosePhoto(u);

        // nothing is read off the photo: the user types the certificate's line
        typeFields(u, "房产证 沪2026001");
        u.findViewById(R.id.activity_upload_card_package_tv_btn_ok).performClick();
        assertTrue(AppRun.runUntil(u::isFinishing, 8000));
        String uid = StubServer.user("13900013161").get("userId").getAsString();
        assertEquals("100", StubServer.rows("certificates", "customerId", uid).get(0).get("fileClass").getAsString());

        // back in the package: one other certificate; its list, then its detail
        Activity again = AppRun.open(WalletTest.started(u));
        assertTrue(AppRun.runUntil(() -> AppRun.texts(again).contains("1张"), 8000));
        WalletTest.drain(again);
        assertTrue(AppRun.tap(again.findViewById(R.id.activity_card_package_other_card).findViewById(R.id.include_layout_rl)));
        Intent list = WalletTest.started(again);
        assertEquals(CardPackageListActivity.class.getName(), list.getComponent().getClassName());
        Activity l = AppRun.open(list);
        ExpandableListView ex = l.findViewById(R.id.activity_card_package_exlist);
        assertTrue(AppRun.runUntil(() -> ex.getChildCount() > 1, 8000));
        assertTrue(AppRun.texts(l).toString(), AppRun.texts(l).containsAll(java.util.Arrays.asList("房产证 沪2026001的证件", "其它证件图片1")));
        WalletTest.drain(l);
        assertTrue(AppRun.tap(ex.getChildAt(1).findViewById(R.id.include_card_package_child_list_item_rl)));
        Activity detail = AppRun.open(WalletTest.started(l));
        assertTrue(AppRun.runUntil(() -> AppRun.texts(detail).contains("房产证 沪2026001"), 5000));
    }

    @Test
    public void aCropThatWroteNoPictureLeavesTheScreenForAnotherPhoto() throws Exception {
        Activity login = AppRun.signIn("13900013163");
        Activity u = AppRun.open(new Intent(login, UploadCardPhotoActivity.class)
                .putExtra("CardType", "100").putExtra("CardCount", 0).putExtra("CardProsAndCons", 0));
        // the album's photo is there, but the crop app answers OK without writing to its output
        Uri picked = Uri.parse("content://media/external/images/media/8");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(u.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(u).callOnActivityResult(3912, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(u).receiveResult(WalletTest.started(u), Activity.RESULT_OK, null);
        assertFalse(u.isFinishing());
        // a second photo goes through
        choosePhoto(u);
        typeFields(u, "房产证 沪2026002");
    }

    @Test
    @Config(qualifiers = "h2000dp") // the upload screen's list of six fields lays out only the rows that fit
    public void identityCardNeedsEveryFieldOnBothSides() throws Exception {
        Activity login = AppRun.signIn("13900013162");
        Activity front = AppRun.open(new Intent(login, UploadCardPhotoActivity.class)
                .putExtra("CardType", "1").putExtra("CardCount", 0).putExtra("CardProsAndCons", 0));
        choosePhoto(front);
        // nothing read off the photo: the first empty field is named and the next side waits
        assertTrue(AppRun.runUntil(() -> "姓名".equals(ShadowToast.getTextOfLatestToast()), 5000));
        View next = front.findViewById(R.id.activity_upload_card_package_tv_btn_next);
        assertFalse(next.isEnabled());
        typeFields(front, "王小明", "男", "汉", "1990年1月1日", "上海市浦东新区世纪大道1号", "310115199001010011");
        assertTrue(next.isEnabled());
        next.performClick();
        Activity back = AppRun.open(WalletTest.started(front));
        choosePhoto(back);
        typeFields(back, "上海市公安局浦东分局", "2020.01.01", "2040.01.01");
        back.findViewById(R.id.activity_upload_card_package_tv_btn_ok).performClick();
        assertTrue(AppRun.runUntil(back::isFinishing, 8000));

        // one identity card, named by its front, with both sides
        Activity pkg = AppRun.open(WalletTest.started(back));
        assertTrue(AppRun.runUntil(() -> AppRun.texts(pkg).contains("1张"), 8000));
        WalletTest.drain(pkg);
        assertTrue(AppRun.tap(pkg.findViewById(R.id.activity_card_package_identity_card).findViewById(R.id.include_layout_rl)));
        Activity l = AppRun.open(WalletTest.started(pkg));
        assertTrue(AppRun.runUntil(() -> AppRun.texts(l).containsAll(java.util.Arrays.asList("王小明的身份证", "身份证正面图片", "身份证反面图片")), 8000));
    }
}
