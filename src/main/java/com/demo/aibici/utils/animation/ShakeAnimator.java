package com.demo.aibici.utils.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Shakes a view: rotates it to and fro between two angles around a pivot (given as fractions of
 * its size), for a duration per swing and a number of repeats. resume starts the last shake
 * again.
 */
public class ShakeAnimator {

    private static ShakeAnimator instance;

    private View view;
    private Animation animation;

    public static synchronized ShakeAnimator getInstance() {
        if (instance == null) {
            instance = new ShakeAnimator();
        }
        return instance;
    }

    public void startShake(View view, float fromDegrees, float toDegrees, float pivotX, float pivotY,
                           long duration, int repeatCount, boolean fillAfter) {
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        // CycleInterpolator(1) maps each run to one sine wave. The angle swings out to toDegrees,
        // past fromDegrees to the mirrored side, and ends at fromDegrees.
        rotate.setInterpolator(new CycleInterpolator(1));
        rotate.setDuration(duration);
        // Counts extra runs: 0 plays once, 2 plays three times, and Animation.INFINITE never
        // stops.
        rotate.setRepeatCount(repeatCount);
        rotate.setFillAfter(fillAfter);
        // Only the last view and animation are kept; resume restarts that one on that view.
        this.view = view;
        this.animation = rotate;
        view.startAnimation(rotate);
    }

    public void resume() {
        if (view != null && animation != null) {
            view.startAnimation(animation);
        }
    }
}
