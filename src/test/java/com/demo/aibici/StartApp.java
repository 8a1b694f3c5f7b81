package com.demo.aibici;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.demo.aibici.activity.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: runs the app in Robolectric, its host here. It starts the server
 * stand-in on this machine, points the app's server setting at it, creates the Application,
 * opens the launcher (the splash), lets it run into the home screen and prints what each screen
 * shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int step = 0; step < 4 && screen != null; step++) {
            final Activity shown = screen;
            final Intent[] next = new Intent[1];
            AppRun.runUntil(() -> (next[0] = shadowOf(shown).getNextStartedActivity()) != null, 12000);
            System.out.println("== " + shown.getClass().getSimpleName() + " shows: " + AppRun.texts(shown));
            if (next[0] == null || next[0].getComponent() == null) {
                break;
            }
            System.out.println("-> goes on to " + next[0].getComponent().getShortClassName());
            screen = AppRun.open(next[0]);
            if (!shown.isFinishing()) {
                AppRun.runUntil(() -> false, 3000);
            }
        }
    }
}
