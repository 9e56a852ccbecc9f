package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ContextHelper
{
    public static Integer getColor(Context context, int id)
    {
        return ContextCompat.getColor(context, id);
    }
}
