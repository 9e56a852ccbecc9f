/*
 * Animator update listener whose mode, fixed at construction, decides on each frame whether the
 * animated value drives a rounded layout's corner radius or the container is only redrawn.
 */
package com.google.android.material.motion;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;

/**
 * Dispatches each animation frame on the mode fixed at construction: mode 0 takes the first
 * branch, every other mode takes the default branch.
 */
public final class ContainerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ViewGroup container;

    public ContainerUpdateListener(ViewGroup container,int mode) {
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                // Mode 0 requires the container to be a ClippableRoundedCornerLayout, or this cast
                // throws ClassCastException.
                MaterialMainContainerBackHelper.updateCornerRadius((ClippableRoundedCornerLayout) this.container, valueAnimator);
                break;
            default:
                // Every other mode asks the container to redraw on each frame and works out a
                // scrim alpha from the animator's progress.
                this.container.invalidate();
                DrawerLayoutUtils.scrimAlpha(valueAnimator);
        }
    }


}
