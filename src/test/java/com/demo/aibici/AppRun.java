package com.demo.aibici;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;

import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.config.ConfigLoader;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its host does here: the server stand-in on this machine, the server setting
 * pointed at it, screens opened from the intents the app sends, the main looper let run while the
 * server answers, and what each screen shows read off its views.
 */
public final class AppRun {

    /**
     * Set once per JVM, so every test class after the first reuses the running server instead of
     * starting a second one.
     */
    private static boolean serverStarted;

    private AppRun() {
    }

    /** Starts the server stand-in (once per run) and points the app's server setting at it. */
    public static synchronized void startServer() throws Exception {
        if (!serverStarted) {
            // Port 0 lets the system pick a free port; baseUrl() then gives the address that was
            // actually bound.
            StubServer.start(0);
            serverStarted = true;
        }
        // Outside the once-only guard, so every caller leaves the property pointing at the running
        // server.
        System.setProperty(ConfigLoader.SERVER_URL, StubServer.baseUrl());
    }

    /** Lets the main looper run, with the clock moving on, until done says so or the time is up. */
    public static boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        // The deadline is wall-clock time. idleFor moves Robolectric's clock 100 ms a pass, so
        // delayed posts such as countdowns fire far sooner than in real time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            // Real sleep gives the server's threads time to answer between passes.
            Thread.sleep(20);
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return done.getAsBoolean();
    }

    /**
     * Signs in as a user does on NewUserLoginActivity: the phone number, a requested SMS code (read
     * from the server stand-in, which stands in for the phone) and the sign-in button. Returns the
     * screen, which has saved the token by then.
     */
    public static Activity signIn(String phone) throws Exception {
        newTap();
        Activity login = Robolectric.buildActivity(NewUserLoginActivity.class).setup().get();
        String before = token(login); // a second sign-in in a test: the earlier user's token is still held until this one lands
        ((EditText) login.findViewById(R.id.phone_ed)).setText(phone);
        login.findViewById(R.id.get_phone_code_tx).performClick();
        // The code is read only once the request reached the server; this wait's result is not
        // checked here.
        runUntil(() -> StubServer.lastCode(phone) != null, 10000);
        ((EditText) login.findViewById(R.id.phone_code_ed)).setText(StubServer.lastCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        // The wait asks for a token that differs from before, so a token still held from an
        // earlier sign-in does not end it early.
        runUntil(() -> token(login).length() > 0 && !token(login).equals(before), 10000);
        return login;
    }

    /**
     * Signs in by code, then on the older login screen (phone and password) that the older screens
     * send a signed-out user to: that one gives the uid they send.
     */
    public static void oldSignIn(String phone, String pwd) throws Exception {
        // Both sign-ins run: the token comes from the first, the uid from the second.
        signIn(phone);
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_edt_input_name)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_edt_input_pwd)).setText(pwd);
        login.findViewById(R.id.activity_login_btn_login).performClick();
        // Waits on the uid, the value the older screens send, not on the token.
        runUntil(() -> MyAppLication.getInstance().getUid().length() > 0, 10000);
    }

    /** The token that the app keeps for the signed-in user ("" when signed out). */
    public static String token(Activity activity) {
        // The key has to match the one the app writes the token under.
        String token = SharedPreferenceStore.getInstance(activity).getString("aibicitoken");
        return token == null ? "" : token;
    }

    /** Opens the screen that an intent of the app names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        // Taps are turned back on before building, so the new screen's first ButterKnife click is
        // not swallowed.
        newTap();
        // Only an explicit intent works here: the component names the class to build.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * ButterKnife takes one tap a frame: a tap turns its clicks off until the main looper runs the
     * next frame. A test that ends right on a tap leaves that frame unrun, so the next screen a
     * test opens starts, as after any frame, with taps on.
     */
    public static void newTap() throws Exception {
        // The field is static and shared by every ButterKnife click listener, so one reset turns
        // taps on everywhere.
        java.lang.reflect.Field enabled =
                Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // A null receiver, because the field is static.
        enabled.setBoolean(null, true);
    }

    /**
     * FileProvider keeps the folders it read at its first use for the whole JVM, while each
     * Robolectric test has folders of its own: a test that hands a file out through it drops what
     * an earlier test left.
     */
    public static void freshFileProviderRoots() throws Exception {
        // sCache is static in the support FileProvider; once it is cleared, the next use reads its
        // paths again from the current test's context.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The web view of a screen: the first WebView under v, or null. */
    public static android.webkit.WebView web(View v) {
        // Depth-first, so the first match in child order wins.
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    /** The first TextView under v that shows exactly text, or null. */
    public static View withText(View v, String text) {
        // The whole text must match exactly, with no trimming.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The list row that shows text: the nearest view around it that holds the view rowId, or null. */
    public static View rowOf(View root, String text, int rowId) {
        // Null when the text is not found; the text view itself counts if it holds rowId.
        View r = withText(root, text);
        while (r != null && r.findViewById(rowId) == null) r = (View) r.getParent();
        return r;
    }

    /** The rows that a list lays out on screen: its children with a height, each within the list's bounds. */
    public static List<View> rows(View list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            // Rows partly scrolled off the top or bottom are left out, as are children with no
            // height.
            if (row.getHeight() > 0 && row.getTop() >= 0 && row.getBottom() <= list.getHeight()) out.add(row);
        }
        return out;
    }

    /** Whether a user sees all of v: shown, with a size, and wholly inside its parents and the screen. */
    public static boolean onScreen(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        // getGlobalVisibleRect gives the clipped part. Its width and height equal the view's only
        // when no parent or screen edge cuts it.
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(r)
                && r.width() == v.getWidth() && r.height() == v.getHeight();
    }

    /** Whether v shows a word or a shape: text, a picture, a background, or a shown child that does. */
    public static boolean showsSomething(View v) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return false;
        // Any background counts, whatever it draws.
        if (v.getBackground() != null) return true;
        // Text of only whitespace does not count.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) return true;
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (showsSomething(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** Whether a user sees v once it is scrolled into view as a swipe would bring it: wholly on screen, with a word or a shape. */
    public static boolean seen(View v) {
        // immediate=true makes scrolling parents jump without animating; the idle lets scroll and
        // layout settle before the view is measured.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return onScreen(v) && showsSomething(v);
    }

    /** A user's tap: v is tapped only where it is seen (see seen). Returns whether it could be tapped; the main looper then runs. */
    public static boolean tap(View v) {
        if (!seen(v)) return false;
        v.performClick();
        // Runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Draws the screen frame by frame for half a second, as the display would: a drawer slides open only while drawn. */
    public static void frames(Activity activity) {
        // The bitmap is only a draw target. 30 frames of 16 ms is 480 ms, about half a second.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The texts that a screen shows: every shown TextView (and button) with text, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Texts are stored trimmed, so callers compare against trimmed strings.
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
