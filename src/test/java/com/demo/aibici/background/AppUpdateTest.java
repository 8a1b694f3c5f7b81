/*
 * Drives the app's update flow in Robolectric against a StubServer started once for the class. A
 * release published on the server makes the home screen show the update dialog. Tapping its OK
 * button starts DownloadService, whose progress reaches the dialog's status text until a tap on
 * that text opens an ACTION_VIEW install intent for the saved apk. The other tests check that the
 * home screen registers its download-finished receiver as not exported, and call
 * DownloadHelper.downloadFile directly with a body that has no content type and with one whose
 * connection fails partway.
 */
package com.demo.aibici.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newservice.NewQualityActivity;
import com.demo.aibici.service.DownloadService;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.download.DownloadHelper;
import com.demo.aibici.utils.download.ProgressResponseBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

/** The app update: the home screen offers the server's newer version, downloads it with progress and offers the install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Runs once before any test, so every test in the class talks to the same running server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * Depth-first walk that adds the text of each visible TextView to out and returns that same
     * list. Visibility is checked on each node alone, so a visible TextView inside a hidden parent
     * is still collected, and Button labels count because Button is a TextView.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Robolectric records every dialog ever shown, so the isShowing check skips closed ones. The
     * update dialog is recognised by its visible button label "现在更新"; the method returns null when
     * no such dialog is up.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && texts(d.getWindow().getDecorView(), new ArrayList<>()).contains("现在更新")) return d;
        return null;
    }

    @Test
    public void aForcedUpdateDownloadsFromTheServerAndOffersTheInstall() throws Exception {
        // A 307200-byte body whose bytes cycle through 0..255, because the cast keeps the low 8
        // bits of i.
        byte[] apk = new byte[300 * 1024];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        // The version published here is what names the saved file, AiBiCiApp_9.9.apk, which the
        // last assertion checks.
        StubServer.release("9.9", "修复了若干问题", 1, apk);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();

        Activity home = Robolectric.buildActivity(NewQualityActivity.class).setup().get();
        // The version check is asynchronous, so this polls for up to 15 s, and the test fails if
        // the dialog never appears.
        assertTrue(AppRun.runUntil(() -> updateDialog() != null, 15000));
        Dialog dialog = updateDialog();
        View decor = dialog.getWindow().getDecorView();
        assertTrue(texts(decor, new ArrayList<>()).contains("修复了若干问题"));

        assertTrue(AppRun.tap(decor.findViewById(R.id.umeng_update_id_ok)));
        assertEquals("启动下载，请稍后...", ShadowToast.getTextOfLatestToast());
        // Robolectric only records the start request, so the next line builds the service and
        // delivers that same intent by hand with startId 1.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        TextView state = (TextView) decor.findViewById(R.id.umeng_update_id_downloading_or_install);
        // Waiting on the dialog's own status view proves that the service's progress and
        // completion reached the dialog.
        assertTrue(AppRun.runUntil(() -> "下载完成，点击安装新版本".equals(state.getText().toString()), 20000));

        AppRun.freshFileProviderRoots();
        state.performClick();
        // The install intent is recorded on the home activity that owns the dialog, and this call
        // consumes it.
        Intent install = shadowOf(home).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Only the file-name suffix is checked, so the uri's scheme and authority may vary.
        assertTrue(install.getData().toString().endsWith("AiBiCiApp_9.9.apk"));
    }

    @Test
    public void theHomeScreenTakesTheFinishedDownloadFromTheAppAlone() {
        // Receivers are registered during setup. The loop below counts registrations for the
        // download-finished action whose receiver class name starts with the activity's name,
        // which also matches its inner and anonymous classes.
        Robolectric.buildActivity(NewQualityActivity.class).setup();
        int seen = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (w.intentFilter.hasAction("aibici.broadcast.apkdownloadfinished") && w.broadcastReceiver.getClass().getName().startsWith(NewQualityActivity.class.getName())) {
                // Every matching registration must carry RECEIVER_NOT_EXPORTED, and the check
                // after the loop demands at least one.
                assertTrue((w.flags & android.content.Context.RECEIVER_NOT_EXPORTED) != 0);
                seen++;
            }
        assertTrue(seen > 0);
    }

    @Test
    public void anApkServedWithoutAContentTypeIsSaved() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A null media type gives a body with no content type; its 4096 zero bytes must still be
        // saved under the version's file name.
        ResponseBody body = ResponseBody.create(null, new byte[4096]);
        assertEquals("AiBiCiApp_9.9.apk", DownloadHelper.downloadFile(RuntimeEnvironment.getApplication(), body, "9.9").getName());
    }

    @Test
    public void aConnectionDroppedMidDownloadFailsItInsteadOfSavingAPart() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // part holds 4096 bytes while the body declares 8192, so the download runs dry halfway
        // through.
        Buffer part = new Buffer().write(new byte[4096]);
        ResponseBody body = ResponseBody.create(MediaType.parse("application/vnd.android.package-archive"), 8192, Okio.buffer(new ForwardingSource(part) {
            @Override
            public long read(Buffer sink, long n) throws IOException {
                // Once part is drained, the next read throws the way a reset connection would,
                // instead of reporting the end of the stream.
                if (part.size() == 0) throw new IOException("connection reset");
                return super.read(sink, n);
            }
        }));
        // With a null progress listener, the truncated download must come back as null rather than
        // as a partial file.
        assertNull(DownloadHelper.downloadFile(RuntimeEnvironment.getApplication(), new ProgressResponseBody(body, null), "9.9"));
    }
}
