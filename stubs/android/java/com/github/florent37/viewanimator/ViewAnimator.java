/*
 * Stand-in for the ViewAnimator library (com.github.florent37:viewanimator), which Maven Central
 * does not serve. Only the calls the app makes exist: animate(view).bounce().duration(ms).start().
 * A bounce moves the view up and back down a few times with a property animator.
 */
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {
    private final View view;
    private boolean bounce;
    private long duration = 3000;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator bounce() {
        bounce = true;
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator start() {
        if (bounce && view != null) {
            float height = view.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                    0f, 0f, -0.3f * height, 0f, -0.15f * height, 0f, 0f);
            animator.setDuration(duration);
            animator.start();
        }
        return this;
    }
}
