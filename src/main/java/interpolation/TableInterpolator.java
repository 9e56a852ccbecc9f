/*
 * Maps an animation fraction to a value by linear interpolation between evenly spaced samples,
 * where step is the spacing between samples; it needs at least two samples.
 */
package interpolation;

import android.view.animation.Interpolator;

import util.ViewGroupUtils;

public abstract class TableInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public TableInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0F / (this.values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0F) {
            return 1.0F;
        } else if (input <= 0.0F) {
            return 0.0F;
        } else {
            // Example with 5 samples: input 0.6 gives index 2 and local fraction
            // (0.6-0.5)/0.25=0.4; the cap at length-2 keeps index+1 in bounds if rounding reaches
            // the last slot.
            int index = Math.min((int) ((this.values.length - 1) * input), this.values.length - 2);
            return ViewGroupUtils.lerp(this.values[index + 1], this.values[index], (input - index * this.step) / this.step, this.values[index]);
        }
    }
}
