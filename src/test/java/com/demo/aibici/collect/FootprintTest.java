package com.demo.aibici.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.footprint.MyFootPrintActivity;
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.remind.RemindTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Footprints (MyFootPrintActivity), one added by a product looked at, and the older product collection (MyCollectionActivity) listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    /**
     * The stub server is started once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void footprintAndCollectionDeleted() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        // a product's details looked at, signed in, as the mall opens them: it is among the footprints
        Activity viewed = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("productId", "p2"));
        // The title marks the details as loaded, and only then are the footprints read.
        assertTrue(AppRun.runUntil(() -> "安溪铁观音".equals(((TextView) viewed.findViewById(R.id.activity_goods_detail_tv_title)).getText().toString()), 8000));
        Activity prints = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyFootPrintActivity.class));
        // 西湖龙井 is already a footprint; 安溪铁观音 comes from the view above.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(prints).containsAll(Arrays.asList("西湖龙井", "安溪铁观音")), 8000));
        // Each footprint also shows the date of the view.
        assertTrue(AppRun.texts(prints).contains("2026-12-10"));
        // a tap opens the product's details by its number
        AppRun.rowOf(prints.getWindow().getDecorView(), "西湖龙井", R.id.footprint_list_item_rl).findViewById(R.id.footprint_list_item_rl).performClick();
        // The row's tap started the details of that product, which are opened here.
        Activity details = AppRun.open(shadowOf(prints).getNextStartedActivity());
        assertTrue(AppRun.runUntil(() -> "西湖龙井".equals(((TextView) details.findViewById(R.id.activity_goods_detail_tv_title)).getText().toString()), 8000));

        // edit: nothing chosen is refused; the chosen ones are deleted
        assertTrue(AppRun.tap(prints.findViewById(R.id.include_title_item_rl_right)));
        // With nothing chosen, delete is refused by a toast.
        prints.findViewById(R.id.activity_footprint_btn_delete).performClick();
        assertEquals("请选择要删除的商品！", ShadowToast.getTextOfLatestToast());
        // In edit mode a tap on a row chooses it.
        for (String chosen : new String[]{"西湖龙井", "安溪铁观音"})
            AppRun.rowOf(prints.getWindow().getDecorView(), chosen, R.id.footprint_list_item_rl).findViewById(R.id.footprint_list_item_rl).performClick();
        prints.findViewById(R.id.activity_footprint_btn_delete).performClick();
        assertTrue(AppRun.runUntil(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // Both rows must go, not just the toast appear.
        assertTrue(AppRun.runUntil(() -> !AppRun.texts(prints).contains("西湖龙井") && !AppRun.texts(prints).contains("安溪铁观音"), 8000));

        // with none left, the empty page leads to the collection
        prints.findViewById(R.id.activity_footprint_rl_null).findViewById(R.id.include_btn_to_footprint).performClick();
        // The empty page's button started the collection screen.
        Activity collection = AppRun.open(shadowOf(prints).getNextStartedActivity());
        assertTrue(AppRun.runUntil(() -> AppRun.texts(collection).contains("纯棉四件套"), 8000));
        // in edit mode what the collection holds starts chosen
        assertTrue(AppRun.tap(collection.findViewById(R.id.include_title_item_rl_right)));
        // Nothing is tapped before delete, since edit mode starts with every item chosen.
        collection.findViewById(R.id.activity_collection_btn_delete).performClick();
        assertTrue(AppRun.runUntil(() -> !AppRun.texts(collection).contains("纯棉四件套"), 8000));
    }
}
