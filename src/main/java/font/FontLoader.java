package font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads font resources through ResourcesCompat.
 */
public final class FontLoader
{
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    /**
     * The two flags are accepted for the callers' form; the font is always loaded synchronously.
     */
    public static Typeface loadFont(Context context, int id, TypedValue typedValue, int style, ResourcesCompat.FontCallback callback, boolean fromLayout, boolean cachedOnly)
    {
        return ResourcesCompat.getFont(context, id, typedValue, style, callback);
    }
}
