/*
 * Static helper that copies an animator's current value into a rounded layout's corner radius.
 */
package com.google.android.material.motion;

import android.animation.ValueAnimator;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

/**
 * Corner animation of a back gesture on a main container.
 */
public final class MaterialMainContainerBackHelper {
    /**
     * Sets the layout's corner radius to the animator's current Float value.
     */
    public static void updateCornerRadius(ClippableRoundedCornerLayout layout, ValueAnimator animator) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does, or the cast
        // throws; a null value throws when it is unboxed.
        layout.updateCornerRadius((Float) animator.getAnimatedValue());
    }
}
