/*
 * Turns the progress of an animation into an integer alpha.
 */
package com.google.android.material.navigation;

import android.animation.ValueAnimator;

/**
 * Scrim of a drawer that follows an animation.
 */
public final class DrawerLayoutUtils {
    /**
     * The scrim's opacity, 0 to 255, for the animator's progress.
     */
    public static int scrimAlpha(ValueAnimator animator) {
        // A fraction of 0.5 gives round(127.5) = 128, and a fraction of 1 gives 255.
        return Math.round(255 * animator.getAnimatedFraction());
    }
}
