/*
 * Frame layout that, every time its children draw, rebuilds a rounded-rectangle path covering its
 * full current size and clips the children to it.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that clips its children to rounded corners of a settable radius.
 */
public class ClippableRoundedCornerLayout extends FrameLayout {
    private final Path clipPath = new Path();
    private float cornerRadius;

    public ClippableRoundedCornerLayout(Context context) {
        super(context);
    }

    public ClippableRoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void updateCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        // Requests a redraw so the new radius takes effect on the next frame; a radius of 0 gives
        // square corners.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving before the clip and restoring after the children draw limits the clip to the
        // children and leaves the canvas as it was for anything drawn afterwards.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
