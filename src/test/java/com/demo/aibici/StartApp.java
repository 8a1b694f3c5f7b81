package com.demo.aibici;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.demo.aibici.activity.WelcomeActivity;
import com.demo.aibici.activity.guide.GuideActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: runs the app in Robolectric, its host here. It starts the server
 * stand-in on this machine, points the app's server setting at it, creates the Application and
 * opens the launcher (the splash) twice: the first launch goes on to the guide, where the user
 * names the assistant and goes on; the second counts down into the home screen. It prints what
 * each screen shows and which screen comes next. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Runs before the class, so the server setting is in place before the first screen is built.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void start() throws Exception {
        System.out.println("-- first launch");
        follow(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        System.out.println("-- second launch");
        // Same test, so the second launch sees what the first saved and takes the other branch.
        follow(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    private static void follow(Activity screen) throws Exception {
        // At most three screens a launch, so a loop between screens still ends.
        for (int step = 0; step < 3 && screen != null; step++) {
            final Activity shown = screen;
            final Intent[] next = new Intent[1];
            if (shown instanceof GuideActivity) {
                nameTheAssistant((GuideActivity) shown);
            }
            // The one-element array carries the intent out of the lambda, which can only use
            // effectively final locals.
            AppRun.runUntil(() -> (next[0] = shadowOf(shown).getNextStartedActivity()) != null, 12000);
            System.out.println("== " + shown.getClass().getSimpleName() + " shows: " + AppRun.texts(shown));
            // Stops when nothing started, or when the intent names no component that open() could
            // build.
            if (next[0] == null || next[0].getComponent() == null) {
                break;
            }
            System.out.println("-> goes on to " + next[0].getComponent().getShortClassName());
            screen = AppRun.open(next[0]);
        }
    }

    /** On the guide: to the last page, a name for the assistant, and the confirm button. */
    private static void nameTheAssistant(GuideActivity guide) throws Exception {
        // The pager has to be the first child of the content view.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        // count - 1 is the last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppRun.runUntil(() -> visible(guide, R.id.fragment_guide_named_iv_sure), 5000);
        System.out.println("== GuideActivity, last page, shows: " + AppRun.texts(guide));
        EditText name = (EditText) find(guide, R.id.fragment_guide_named_et_edit);
        name.setText("小爱");
        find(guide, R.id.fragment_guide_named_iv_sure).performClick();
    }

    private static boolean visible(Activity activity, int id) {
        View view = find(activity, id);
        return view != null && view.isShown();
    }

    /** The shown view of that id (the pager keeps several pages, each with the same ids). */
    private static View find(Activity activity, int id) {
        View found = null;
        // Only touchable views are searched and the last shown match wins. The fallback may return
        // a view on a page that is not shown.
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == id && v.isShown()) {
                found = v;
            }
        }
        return found != null ? found : activity.findViewById(id);
    }
}
