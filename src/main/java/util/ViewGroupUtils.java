/*
 * Static string and arithmetic helpers shared across screens, with no state of their own.
 */
package util;

/**
 * Small shared helpers: backend URLs, toast text and the interpolation step.
 */
public final class ViewGroupUtils
{
    /**
     * base + name + ext. The system property catalog.backend, when set, takes the place of base,
     * which points the app at another backend, such as the stand-in on this machine.
     */
    public static String buildUrl(String base, String name, String ext)
    {
        return System.getProperty("catalog.backend", base) + name + ext;
    }

    public static String appendText(StringBuilder builder, String first, String second)
    {
        // Appends to the caller's builder, so text builds up across calls: an empty builder with a
        // and b returns ab, and a second call with c and d returns abcd.
        return builder.append(first).append(second).toString();
    }

    public static float lerp(float next, float previous, float fraction, float base)
    {
        // Adds fraction times the step from previous to next onto base: base 10, previous 2, next
        // 6 and fraction 0.5 give 10 + 0.5 × 4 = 12.
        return base + fraction * (next - previous);
    }
}
