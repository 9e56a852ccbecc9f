package com.google.android.material.motion;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;

/**
 * Dispatches each animation frame on the mode fixed at construction: mode 0 takes the first
 * branch, every other mode takes the default branch.
 */
public final class b implements ValueAnimator.AnimatorUpdateListener {
    public final int a;
    public final ViewGroup b;

    public b(ViewGroup container,int mode) {
        this.a = mode;
        this.b = container;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (a) {
            case 0:
                // Mode 0 requires the container to be a ClippableRoundedCornerLayout, or this cast
                // throws ClassCastException.
                MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout) this.b, valueAnimator);
                break;
            default:
                this.b.invalidate();
                DrawerLayoutUtils.a(valueAnimator);
        }
    }


}
