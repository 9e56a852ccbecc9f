package androidx.appcompat.app;

import android.os.VibrationEffect;

/**
 * The vibration of BaseActivity.showSnackbar: one 200 ms pulse at the default amplitude.
 */
public final class c_2
{
    public static VibrationEffect l()
    {
        return VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
