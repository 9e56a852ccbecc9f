package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public final class ActivityLauncher
{
    public static void startActivity(Context context, Intent intent, Bundle options)
    {
        ContextCompat.startActivity(context, intent, options);
    }
}
