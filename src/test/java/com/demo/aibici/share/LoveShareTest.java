package com.demo.aibici.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.loveshare.LoveShareActivity;
import com.demo.aibici.activity.loveshare.LoveShareDetailActivity;
import com.demo.aibici.activity.loveshare.LoveSharePublishActivity;
import com.demo.aibici.adapter.PublishImageAdapter;
import com.demo.aibici.remind.RemindTest;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A post with text and a photo from the album is published and shows in the feed; the seeded post is liked and commented and shows in its detail; a poster's avatar opens that poster. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LoveShareTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** The phone's gallery: one picture on the card (MediaStore's images answer with it). */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void publishWithPhoto() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File photo = new File(dir, "p1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = photo.getAbsolutePath();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowContentResolver.registerProviderInternal("media", new Gallery());
        AppRun.oldSignIn("13800000001", "abc123");

        Activity publish = Robolectric.buildActivity(LoveSharePublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.love_share_et_publish_share_content)).setText("今天天气好J20");
        GridView grid = publish.findViewById(R.id.activity_love_share_gv_publish_image);
        // the add tile's menu checks the card once per process (FileDirs.storageState, read before
        // this test mounts it), so its "album" choice is taken as the menu takes it
        ((LoveSharePublishActivity) publish).openAlbum();
        Intent toAlbum = shadowOf(publish).getNextStartedActivity();
        Activity album = AppRun.open(toAlbum);
        GridView folders = album.findViewById(R.id.activity_preview_photo_album_gv_main_grid);
        assertTrue(AppRun.runUntil(() -> folders.getChildCount() > 0, 5000));
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        Intent toImages = shadowOf(album).getNextStartedActivity();
        Activity images = AppRun.open(toImages);
        GridView pics = images.findViewById(R.id.activity_preview_photo_album_gv_child_grid);
        AppRun.runUntil(() -> pics.getChildCount() > 0, 2000);
        CheckBox check = (CheckBox) ((ViewGroup) pics.getChildAt(0)).getChildAt(1);
        check.performClick();
        assertTrue(AppRun.tap(images.findViewById(R.id.include_title_item_rl_right)));
        shadowOf(album).receiveResult(toImages, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        assertTrue(album.isFinishing());
        shadowOf(publish).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(2, grid.getAdapter().getCount()); // the photo and the add tile
        assertTrue(AppRun.tap(publish.findViewById(R.id.include_title_item_tv_right)));
        assertTrue(AppRun.runUntil(publish::isFinishing, 8000));
        assertEquals("亲!分享成功啦...", ShadowToast.getTextOfLatestToast());

        // the feed that opens shows it, after it the seeded post: like that one and comment on it
        Activity feed = AppRun.open(shadowOf(publish).getNextStartedActivity());
        String seeded = "今天请了保洁，家里焕然一新";
        assertTrue(AppRun.runUntil(() -> row(feed, "今天天气好J20") != null && row(feed, seeded) != null, 8000));
        View post = row(feed, seeded);
        post.findViewById(R.id.include_loveshare_rl_like).performClick();
        ((EditText) post.findViewById(R.id.include_loveshare_tv_comment)).setText("真不错J20");
        post.findViewById(R.id.include_loveshare_btn_send).performClick();
        AppRun.runUntil(() -> AppRun.texts(feed).toString().contains("真不错J20"), 8000);

        // a fresh feed reads all of it from the server: the new post, the seeded post's one like and its comment
        Activity again = Robolectric.buildActivity(feed.getClass()).setup().get();
        assertTrue(AppRun.runUntil(() -> row(again, "今天天气好J20") != null && row(again, seeded) != null
                && AppRun.texts(again).toString().contains("真不错J20"), 8000));
        View shown = row(again, seeded);
        assertEquals("1", ((TextView) shown.findViewById(R.id.include_loveshare_tv_like_count)).getText().toString());

        // the post's detail (no screen opens it; it reads the post's shareId) shows the post and its comment
        String id = StubServer.rows("shares", "shareContent", seeded).get(0).get("id").getAsString();
        Activity detail = AppRun.open(new Intent(again, LoveShareDetailActivity.class).putExtra("shareId", Integer.parseInt(id)));
        assertTrue(AppRun.runUntil(() -> AppRun.texts(detail).contains(seeded) && AppRun.texts(detail).contains("真不错J20"), 8000));

        // a tap on another poster's avatar (the seed's post by 李四) shows that poster to add as a friend
        shown.findViewById(R.id.include_loveshare_iv_head_pic).performClick();
        Activity poster = AppRun.open(shadowOf(again).getNextStartedActivity());
        assertTrue(AppRun.runUntil(() -> AppRun.texts(poster).contains("李四"), 8000));
        assertTrue(AppRun.texts(poster).toString(), AppRun.texts(poster).contains("138****0002"));
    }

    /** A tap on a post's comment field gives it the focus, also when no soft keyboard shows. */
    @Test
    public void aTappedCommentFieldTakesTheFocus() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity feed = Robolectric.buildActivity(LoveShareActivity.class).setup().get();
        String seeded = "今天请了保洁，家里焕然一新";
        assertTrue(AppRun.runUntil(() -> row(feed, seeded) != null, 8000));
        EditText comment = row(feed, seeded).findViewById(R.id.include_loveshare_tv_comment);
        assertTrue(comment.performClick());
        assertTrue(AppRun.runUntil(comment::isFocused, 5000));
    }

    /** A post's row bound again as the feed is redrawn keeps one draft watcher on its comment field. */
    @Test
    public void aRowBoundAgainKeepsOneWatcherOnItsCommentField() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity feed = Robolectric.buildActivity(LoveShareActivity.class).setup().get();
        String seeded = "今天请了保洁，家里焕然一新";
        assertTrue(AppRun.runUntil(() -> row(feed, seeded) != null, 8000));
        View post = row(feed, seeded);
        while (!(post.getParent() instanceof ListView)) post = (View) post.getParent();
        ListView list = (ListView) post.getParent();
        TextView comment = post.findViewById(R.id.include_loveshare_tv_comment);
        int watchers = shadowOf(comment).getWatchers().size();
        list.getAdapter().getView(list.getPositionForView(post), post, list);
        assertEquals(watchers, shadowOf(comment).getWatchers().size());
    }

    @Test
    public void postWithoutTextIsRefused() {
        Activity publish = Robolectric.buildActivity(LoveSharePublishActivity.class).setup().get();
        assertTrue(AppRun.tap(publish.findViewById(R.id.include_title_item_tv_right)));
        assertEquals("亲!您还没有分享感想呢...", ShadowToast.getTextOfLatestToast());
        assertTrue(!publish.isFinishing());
    }

    /** The grid's cell whose image was deleted shows the delete icon again when it is reused for the next image. */
    @Test
    public void aCellReusedAfterADeleteShowsItsDeleteIcon() {
        Activity publish = Robolectric.buildActivity(LoveSharePublishActivity.class).setup().get();
        GridView grid = publish.findViewById(R.id.activity_love_share_gv_publish_image);
        PublishImageAdapter images = (PublishImageAdapter) grid.getAdapter();
        images.bitmaps.add(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        images.bitmaps.add(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        View cell = images.getView(0, null, grid);
        cell.findViewById(R.id.activity_love_share_iv_delete_icon).performClick();
        View reused = images.getView(1, cell, grid);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.activity_love_share_iv_delete_icon).getVisibility());
    }

    /** The feed row of the post that shows this text. */
    private static View row(Activity a, String content) {
        return row(a.getWindow().getDecorView(), content);
    }

    private static View row(View v, String content) {
        if (v instanceof TextView && v.getId() == R.id.include_loveshare_tv_content && content.equals(((TextView) v).getText().toString())) {
            View r = v;
            while (r.findViewById(R.id.include_loveshare_btn_send) == null) r = (View) r.getParent();
            return r;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), content);
                if (r != null) return r;
            }
        return null;
    }
}
