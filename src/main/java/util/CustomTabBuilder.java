package util;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Builds Custom Tabs intents with the toolbar colour in colorScheme. Every build returns the same
 * Intent, so a change made to one build's Intent holds for the next.
 */
public final class CustomTabBuilder
{
    public final ColorScheme colorScheme = new ColorScheme();
    private final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

    /**
     * data is the Intent and extra its start Bundle, as PositionTracker.launchIntent reads them.
     */
    public PositionTracker build()
    {
        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(colorScheme.toolbarColor).build());
        CustomTabsIntent tabsIntent = builder.build();
        return new PositionTracker(tabsIntent.intent, tabsIntent.startAnimationBundle, 0);
    }

    public static final class ColorScheme
    {
        public Integer toolbarColor;
    }
}
