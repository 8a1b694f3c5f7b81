/*
 * Robolectric tests of the city-select screen (LocationNewActivity) against a stub server started
 * once for the class. openCitySelect builds the screen and waits until the hot-city list has rows
 * and the located city is shown. The tests then pick a hot city, pick a city under a province, or
 * press back. They check the result code 800, the "selectedareacodekey" extra, the stored default
 * and the home screen's label. The located city follows the system property "baidu.location.city",
 * which only the last test sets and @After clears.
 */
package com.demo.aibici.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newlocationabout.LocationNewActivity;
import com.demo.aibici.activity.newservice.NewQualityActivity;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** City select: the located city, hot cities from the server, and the choice kept for other screens. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * One server serves every test in the class, so data one test changes, such as the stored
     * default, is still there for the next.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @After
    public void locatedCity() {
        // Without this, the 拉萨市 set in the last test would stay the located city for any test that
        // runs after it.
        System.clearProperty("baidu.location.city");
    }

    /**
     * Waits up to 8000 ms for an adapter, at least one hot row and non-empty located text. The
     * runUntil result is ignored here, so a timeout shows up as a failed assertion later in the
     * test.
     */
    private static Activity openCitySelect() throws Exception {
        Activity home = Robolectric.buildActivity(LocationNewActivity.class).setup().get();
        RecyclerView hot = home.findViewById(R.id.location_list_view);
        AppRun.runUntil(() -> hot.getAdapter() != null && hot.getChildCount() > 0
                && ((TextView) home.findViewById(R.id.current_loc)).getText().length() > 0, 8000);
        return home;
    }

    @Test
    public void aHotCityChosenIsKeptAndShownOnTheHomeScreen() throws Exception {
        // The city screen is reached from NewQualityActivity: a tap on lay_location starts it for
        // a result, and the test captures that request.
        NewQualityActivity home = Robolectric.buildActivity(NewQualityActivity.class).setup().get();
        home.findViewById(R.id.lay_location).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LocationNewActivity.class.getName(), asked.intent.getComponent().getClassName());

        // Opening the captured intent gives the city screen whatever extras the home screen put in
        // it.
        Activity cities = AppRun.open(asked.intent);
        RecyclerView hot = cities.findViewById(R.id.location_list_view);
        // Waits for exactly 3 hot rows, not just one, so that index 1 exists when it is clicked.
        AppRun.runUntil(() -> hot.getAdapter() != null && hot.getChildCount() == 3, 8000);
        assertEquals("北京市", ((TextView) cities.findViewById(R.id.current_loc)).getText().toString());
        assertTrue(AppRun.texts(cities).toString(), AppRun.texts(cities).containsAll(java.util.Arrays.asList("上海市", "深圳市")));

        // Row 1 is the second hot city. The asserts below tie it to code "310100" and to the 上海市
        // label.
        hot.getChildAt(1).performClick();
        assertTrue(cities.isFinishing());
        assertEquals(800, shadowOf(cities).getResultCode());
        assertEquals("310100", shadowOf(cities).getResultIntent().getStringExtra("selectedareacodekey"));
        // The choice is also written under "allkeeplocationdefault", which is how other screens
        // read it without a result intent.
        assertEquals("310100", SharedPreferenceStore.getInstance(cities).getString("allkeeplocationdefault"));

        // Robolectric does not hand one activity's result to another, so the test passes the city
        // screen's result intent to the home screen itself.
        shadowOf(home).receiveResult(asked.intent, 800, shadowOf(cities).getResultIntent());
        assertEquals("上海市", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void aCityPickedUnderItsProvinceIsHandedBack() throws Exception {
        Activity cities = openCitySelect();
        RecyclerView provinces = cities.findViewById(R.id.privice_list);
        // The province list must reach exactly 3 rows before row 1 is tapped. That tap fills
        // city_list with the 2 cities checked below.
        assertTrue(AppRun.runUntil(() -> AppRun.rows(provinces).size() == 3, 8000));
        assertTrue(AppRun.tap(AppRun.rows(provinces).get(1)));
        RecyclerView inProvince = cities.findViewById(R.id.city_list);
        assertTrue(AppRun.runUntil(() -> AppRun.rows(inProvince).size() == 2, 5000));
        assertEquals("广州市", ((TextView) AppRun.rows(inProvince).get(0).findViewById(R.id.title)).getText().toString());
        assertTrue(AppRun.tap(AppRun.rows(inProvince).get(0)));
        assertEquals(800, shadowOf(cities).getResultCode());
        assertEquals("440100", shadowOf(cities).getResultIntent().getStringExtra("selectedareacodekey"));
    }

    @Test
    public void backKeepsTheLocatedCityOnlyWhenTheServerServesIt() throws Exception {
        Activity cities = openCitySelect();
        // Back is pressed only after city_list has an adapter, since what back returns depends on
        // the data the server served.
        AppRun.runUntil(() -> ((RecyclerView) cities.findViewById(R.id.city_list)).getAdapter() != null, 8000);
        // 定位重置 locates again and keeps the first fix's city on screen
        assertTrue(AppRun.tap(cities.findViewById(R.id.location_rest_lay)));
        TextView located = cities.findViewById(R.id.current_loc);
        assertTrue(AppRun.runUntil(() -> "北京市".contentEquals(located.getText()), 5000));
        // With 北京市 located, back returns 800 and "110100", as if that city had been picked.
        cities.findViewById(R.id.include_title_item_rl_left).performClick();
        assertEquals(800, shadowOf(cities).getResultCode());
        assertEquals("110100", shadowOf(cities).getResultIntent().getStringExtra("selectedareacodekey"));

        // A located city the server's lists don't offer: back leaves the label as it is but
        // returns RESULT_CANCELED with no area code.
        System.setProperty("baidu.location.city", "拉萨市");
        Activity elsewhere = openCitySelect();
        AppRun.runUntil(() -> ((RecyclerView) elsewhere.findViewById(R.id.city_list)).getAdapter() != null, 8000);
        elsewhere.findViewById(R.id.include_title_item_rl_left).performClick();
        assertEquals("拉萨市", ((TextView) elsewhere.findViewById(R.id.current_loc)).getText().toString());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(elsewhere).getResultCode());
    }
}
