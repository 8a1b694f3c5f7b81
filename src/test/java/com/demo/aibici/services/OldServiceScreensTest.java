/*
 * Tests the older service screens under Robolectric against the stub server: the class page and
 * its search, a class's information list with its detail and like, a call sent and its detail, the
 * find screen's city picker and sign-in redirect, the doctor entries, error and signed-out cases,
 * and a service web page opening its evaluations. Each test opens screens through AppRun and
 * follows the Intent each one starts, using shadowOf to read started activities, popups, toasts
 * and web view URLs. Stored effects such as favorites and calls are checked by reading StubServer
 * rows. The private helpers walk view trees or open the information list; the server is started
 * once for the class.
 */
package com.demo.aibici.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.allclass.AllClassActivity;
import com.demo.aibici.activity.find.FindActivity;
import com.demo.aibici.activity.newservice.NewServiceDetailEvealuteAllActivity;
import com.demo.aibici.activity.search.SearchActivity;
import com.demo.aibici.activity.server.MyTellNewActivity;
import com.demo.aibici.activity.server.ServerDetailActivity;
import com.demo.aibici.activity.server.ServerInformationListActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.remind.RemindTest;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.config.ApiEndpoints;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

/** The older Volley screens of services: a class's page, information and its like, a call's detail, find, evaluations. */
@RunWith(RobolectricTestRunner.class)
public class OldServiceScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        // One server for the class, so rows written by one test, such as favorites and calls, stay
        // there for the tests after it.
        AppRun.startServer();
    }

    /** The first shown view with that id under v, or null. */
    private static View shown(View v, int id) {
        // A view that is not VISIBLE cuts off its whole subtree, so a match under a hidden parent
        // is never returned. The visibility of v's own ancestors is not checked.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The search is depth first in child order and returns the first match found; null means
        // no visible view has the id.
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = shown(((ViewGroup) v).getChildAt(i), id);
                if (r != null) return r;
            }
        return null;
    }

    /**
     * Unlike shown(), this collects every TextView's text, hidden ones included, depth first;
     * EditText and Button count too, being TextViews. It is used on popup content views, which are
     * not part of an activity.
     */
    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * The class id goes under "id" and the class title under "title"; the tests open class "11",
     * "12" and "21" this way.
     */
    private static Activity informationList(String appId, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerInformationListActivity.class);
        intent.putExtra("id", appId);
        intent.putExtra("title", title);
        return AppRun.open(intent);
    }

    private static ListView rows(Activity list) {
        // The plain ListView inside the pull-to-refresh view; its adapter count takes in header
        // and footer views, which the empty-list check subtracts.
        return ((PullToRefreshListView) list.findViewById(R.id.activity_server_information_listview)).getRefreshableView();
    }

    @Test
    public void aClassPageInformationWithItsLikeAndACallAreShownFromTheStandIn() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        // all classes: a group's title opens its page, whose search opens the old search
        Activity all = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AllClassActivity.class));
        // The group title is only looked up once a visible one exists, since the classes load from
        // the server after the screen opens.
        AppRun.runUntil(() -> shown(all.getWindow().getDecorView(), R.id.three_level_class_tv_tow_level_title) != null, 8000);
        TextView group = (TextView) shown(all.getWindow().getDecorView(), R.id.three_level_class_tv_tow_level_title);
        assertTrue(AppRun.tap(group));
        // The page the tap started is opened from the shadow's next started Intent.
        Activity page = AppRun.open(shadowOf(all).getNextStartedActivity());
        AppRun.runUntil(() -> AppRun.texts(page).contains("陪诊"), 8000);
        // The first visible group title is "健康", and its page lists it together with "体检" and
        // "陪诊".
        assertEquals("健康", group.getText().toString());
        assertTrue(AppRun.texts(page).toString(), AppRun.texts(page).containsAll(Arrays.asList("健康", "体检", "陪诊")));
        page.findViewById(R.id.activity_title_tv_search).performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The page's search opens SearchActivity with an empty keyword.
        assertEquals("", search.getStringExtra("searchKeyword"));

        // information of a class: its row opens the detail, a like is kept and counted in the list
        Activity list = informationList("11", "体检");
        // More than one adapter entry is awaited, because the click below uses child and position
        // 1.
        AppRun.runUntil(() -> rows(list).getAdapter().getCount() > 1, 8000);
        // "0" is the like count shown in the list before the like.
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).containsAll(Arrays.asList("秋季体检注意事项", "体检前一天清淡饮食。", "0")));
        rows(list).performItemClick(rows(list).getChildAt(1), 1, 0);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        Activity detail = AppRun.open(toDetail);
        assertEquals("秋季体检注意事项", ((TextView) detail.findViewById(R.id.activity_server_information_detail_tv_title)).getText().toString());
        // The detail's web view loads the stub's H5 detail page for information id 1.
        assertEquals(StubServer.baseUrl() + "Areas/H5/Information/detail.html?id=1",
                shadowOf((WebView) detail.findViewById(R.id.activity_server_information_detail_wb_content)).getLastLoadedUrl());
        detail.findViewById(R.id.activity_server_information_detail_iv_like).performClick();
        AppRun.runUntil(() -> "点赞+1".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // The toast confirms the like, and the stub then holds a favorite with id "1" under uid
        // "1001".
        assertEquals("点赞+1", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.rows("informationFavorites", "uid", "1001").stream().anyMatch(f -> f.get("id").getAsString().equals("1")));
        // The detail's result code and Intent are handed back to the list, as on return from it;
        // the list then shows the like count "1".
        shadowOf(list).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppRun.runUntil(() -> AppRun.texts(list).contains("1"), 2000);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("1"));

        // a call sent to the housekeeper, opened as the call list opens it (by its id); its "tell" asks a non-member to join
        Activity tell = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyTellNewActivity.class));
        ((EditText) tell.findViewById(R.id.mytell_edt_input)).setText("周末帮我订花hB");
        // Sending the call stores a command row whose description is the typed text, which the
        // wait below polls for.
        tell.findViewById(R.id.mytell_btn_tell_send).performClick();
        AppRun.runUntil(() -> !StubServer.rows("commands", "description", "周末帮我订花hB").isEmpty(), 8000);
        Intent toCall = new Intent(RuntimeEnvironment.getApplication(), ServerDetailActivity.class);
        // The call detail is opened by the int id of that stored row, as the call list opens it.
        toCall.putExtra("sid", StubServer.rows("commands", "description", "周末帮我订花hB").get(0).get("id").getAsInt());
        Activity call = AppRun.open(toCall);
        AppRun.runUntil(() -> AppRun.texts(call).contains("周末帮我订花hB"), 8000);
        assertTrue(AppRun.texts(call).toString(), AppRun.texts(call).containsAll(Arrays.asList("周末帮我订花hB", "执行状态：处理中")));
        // The title bar's right control is the call's "tell"; for this user it opens a popup
        // asking to join as a member.
        assertTrue(AppRun.tap(call.findViewById(R.id.include_title_item_rl_right)));
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is searched with the local texts(), since it is not part of the
        // activity's window.
        assertTrue(texts(prompt.getContentView()).toString(), texts(prompt.getContentView()).contains("您还未成为会员,\n请加入悦享会员"));
    }

    @Test
    public void findKeepsThePickedCityAndSendsASignedOutUserToSignIn() throws Exception {
        // No sign-in happens in this test, so the favorite entry below goes to the login screen.
        Activity find = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FindActivity.class));
        find.findViewById(R.id.include_title_item_tv_city).performClick();
        AppRun.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 8000);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView cities = popup.getContentView().findViewById(R.id.activity_select_city_new_rv_citylist);
        // The city picker holds three rows; the second is "上海".
        AppRun.runUntil(() -> cities.getChildCount() == 3, 2000);
        TextView shanghai = cities.getChildAt(1).findViewById(R.id.include_register_select_other_city_name);
        assertEquals("上海", shanghai.getText().toString());
        // Picking a city updates the title bar and saves its id and full name in the
        // "currentCityId" preferences.
        shanghai.performClick();
        assertEquals("上海", ((TextView) find.findViewById(R.id.include_title_item_tv_city)).getText().toString());
        assertEquals("310100", find.getSharedPreferences("currentCityId", Context.MODE_PRIVATE).getString("currentCityId", ""));
        assertEquals("上海市", find.getSharedPreferences("currentCityId", Context.MODE_PRIVATE).getString("currentCityName", ""));

        // The favorite entry is the include_layout_rl inside activity_find_favorite; the doctor
        // test clicks the same control inside activity_find_cyys.
        find.findViewById(R.id.activity_find_favorite).findViewById(R.id.include_layout_rl).performClick();
        ShadowActivity.IntentForResult login = shadowOf(find).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The request code is asserted as it is.
        assertEquals(61698, login.requestCode);
    }

    @Test
    public void theDoctorEntryOfFindAndOfAllClassesOpensTheDoctorsPage() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity find = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FindActivity.class));
        while (shadowOf(find).getNextStartedActivity() != null) ; // the sign-in's own screens
        find.findViewById(R.id.activity_find_cyys).findViewById(R.id.include_layout_rl).performClick();
        // The start may come after the click, so the test waits with peek, which leaves the Intent
        // in place for the get below.
        AppRun.runUntil(() -> shadowOf(find).peekNextStartedActivity() != null, 2000);
        Activity page = AppRun.open(shadowOf(find).getNextStartedActivity());
        // The doctors page's web view must load ApiConfig.cyysUrl; AppRun.web finds it in the
        // page.
        assertEquals(ApiConfig.cyysUrl, shadowOf(AppRun.web(page.getWindow().getDecorView())).getLastLoadedUrl());

        Activity all = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AllClassActivity.class));
        RecyclerView groups = all.findViewById(R.id.atcitity_allclass_right_recyclerview);
        // The right side lists five groups once loaded; position 4 is scrolled into view so its
        // items are bound.
        AppRun.runUntil(() -> groups.getAdapter().getItemCount() == 5, 8000);
        groups.scrollToPosition(4); // 便民, whose services open fixed pages
        // The item is looked up by text only once it exists, since it is bound only after the
        // scroll.
        AppRun.runUntil(() -> AppRun.withText(groups, "春雨医生") != null, 8000);
        AppRun.withText(groups, "春雨医生").performClick();
        AppRun.runUntil(() -> shadowOf(all).peekNextStartedActivity() != null, 2000);
        page = AppRun.open(shadowOf(all).getNextStartedActivity());
        // The same URL from both entries shows that they open the same page.
        assertEquals(ApiConfig.cyysUrl, shadowOf(AppRun.web(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void anUnknownCallAndAClassWithoutInformationSaySoAndASignedOutLikeAsksToSignIn() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Intent toCall = new Intent(RuntimeEnvironment.getApplication(), ServerDetailActivity.class);
        // Id 99999 is not a stored call, and the stub's "unknown id 99999" message reaches the
        // user as a toast.
        toCall.putExtra("sid", 99999);
        Activity call = AppRun.open(toCall);
        AppRun.runUntil(() -> "unknown id 99999".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals("unknown id 99999", ShadowToast.getTextOfLatestToast());
        // No "执行状态" line is shown for the unknown call.
        assertTrue(AppRun.texts(call).toString(), AppRun.texts(call).stream().noneMatch(t -> t.startsWith("执行状态")));

        // Class "12" has no information, which shows as the no-more toast and as zero data rows
        // once headers and footers are subtracted.
        Activity none = informationList("12", "陪诊");
        AppRun.runUntil(() -> "亲!没有更多的资讯啦...".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals("亲!没有更多的资讯啦...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(none).getAdapter().getCount() - rows(none).getHeaderViewsCount() - rows(none).getFooterViewsCount());

        // Clearing the logged-in flag makes the like below need a sign-in.
        MyAppLication.getInstance().setLoggedIn(false);
        Activity list = informationList("21", "接送机");
        AppRun.runUntil(() -> AppRun.texts(list).contains("春运接送机提示"), 8000);
        rows(list).performItemClick(rows(list).getChildAt(1), 1, 0);
        Activity detail = AppRun.open(shadowOf(list).getNextStartedActivity());
        detail.findViewById(R.id.activity_server_information_detail_iv_like).performClick();
        // A like made while signed out starts the login screen for a result and stores no favorite
        // for information "2".
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(3958, login.requestCode);
        assertTrue(StubServer.rows("informationFavorites", "id", "2").isEmpty());
    }

    @Test
    public void aServicePageOpensItsEvaluations() throws Exception {
        // as the search opens a service it found
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMyWebViewActivity.class);
        // These extras match what the search passes when it opens a service it found.
        intent.putExtra("isendmsgflagkenwkey", "1");
        intent.putExtra("title", "日常保洁");
        intent.putExtra("newserviceid", "s411");
        // The page URL is built on ApiEndpoints.userId followed by the stub's H5 service detail
        // path for "s411".
        intent.putExtra("url", ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=s411");
        Activity service = AppRun.open(intent);
        // The page's JavaScript bridge is read from the web view shadow by its name "JSWebView".
        Object bridge = shadowOf(AppRun.web(service.getWindow().getDecorView())).getJavascriptInterface("JSWebView");
        Method fromPage = bridge.getClass().getDeclaredMethod("requestFromNative", String.class);
        // setAccessible lets requestFromNative be called by reflection even if it is not public,
        // in the same way the page's script calls it.
        fromPage.setAccessible(true);
        // A message with runflag "201" and the service id is expected to start
        // NewServiceDetailEvealuteAllActivity.
        fromPage.invoke(bridge, "{\"requestFromNative\":{\"runflag\":\"201\",\"para\":{\"serviceId\":\"s411\"}}}");
        Intent toAll = shadowOf(service).getNextStartedActivity();
        assertEquals(NewServiceDetailEvealuteAllActivity.class.getName(), toAll.getComponent().getClassName());
        Activity all = AppRun.open(toAll);
        TextView title = all.findViewById(R.id.top_title_tx);
        // The title comes from the server, so the test waits for non-empty text before comparing.
        AppRun.runUntil(() -> title.getText().length() > 0, 8000);
        assertEquals("日常保洁", title.getText().toString());
        // user 1002's evaluation of it is a row laid out on screen (the service's picture and words take the rest)
        RecyclerView list = all.findViewById(R.id.service_evaluate_all_listvew);
        // The evaluation row is found by the user name view's text and must be laid out on screen:
        // a positive height and a top inside the list's height.
        assertTrue(AppRun.runUntil(() -> {
            View row = AppRun.rowOf(list, "阿姨很细心，厨房擦得很干净", R.id.user_name_txt);
            return row != null && row.getHeight() > 0 && row.getTop() >= 0 && row.getTop() < list.getHeight();
        }, 8000));
    }
}
