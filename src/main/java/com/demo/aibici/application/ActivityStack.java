package com.demo.aibici.application;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The open screens of the app, oldest first. The base screens add themselves when created and
 * remove themselves when destroyed; callers finish screens by class, or all of them.
 */
public class ActivityStack {

    /**
     * Created with the class, so getInstance needs no locking. The list itself has no locking of
     * its own.
     */
    private static final ActivityStack instance = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // A screen is kept once; adding it again does not move it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Moves the newest open screen of this class to the top of the stack. */
    public void pushActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                // Removing and appending keeps the order of the others and makes this screen the
                // newest.
                activities.add(activities.remove(i));
                return;
            }
        }
    }

    /** Forgets the screen without finishing it. */
    public void removeActivity(Object activity) {
        activities.remove(activity);
    }

    /** Forgets every screen of this class without finishing it. */
    public void removeActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            // Matches the exact class only; a subclass of cls is left in the list.
            if (it.next().getClass() == cls) {
                it.remove();
            }
        }
    }

    public void finishActivity(Activity activity) {
        // Removed before finishing, so the base onDestroy later finds nothing to remove. finish is
        // skipped when the screen is already closing.
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every open screen of this class. */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because finishActivity removes from the list while it runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                finishActivity(activity);
            }
        }
    }

    public void finishActivities(Class<?> cls) {
        finishActivity(cls);
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }

    /** Finishes every open screen except those of this class. */
    public void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes the screens above the newest screen of this class, so that it is on top. Nothing
     * is finished when no screen of this class is open.
     */
    public void popToActivity(Class<?> cls) {
        int target = -1;
        // Keeps the last match, which is the newest screen of the class.
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).getClass() == cls) {
                target = i;
            }
        }
        // Walks down from the top. Each finish removes the entry at i, which is then the last, so
        // the lower indexes stay valid. A target of -1 finishes nothing.
        for (int i = activities.size() - 1; target >= 0 && i > target; i--) {
            finishActivity(activities.get(i));
        }
    }

    /** Leaves the app: every screen is finished. */
    public void exit(Context context) {
        finishAll();
    }

    public void exitApp(Context context) {
        finishAll();
    }
}
