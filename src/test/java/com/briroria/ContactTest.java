/*
 * Checks the main screen's contact and help controls: which outside app each tap opens, what shows
 * when none can, the instructions dialog, the login screen's back control, and how a snackbar
 * looks. A fresh main screen is built before each test. The package manager is set to check
 * started activities, so starting an intent that no installed app handles throws, as on a device.
 * install() registers fake apps whose intent filters decide which one a tap reaches, and tap()
 * returns the intent the tap started, or null.
 */
package com.briroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.res.ResourcesCompat;

import com.briroria.newstyle.LoginActivityusingMobile;
import com.briroria.newstyle.categroy.CategoryactivityBriroria;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.jalrora.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    CategoryactivityBriroria main;

    @Before
    public void openTheMainScreen() throws Exception {
        // The backend is started first because the main screen sends requests as soon as it is
        // built.
        Backend.start();
        main = Robolectric.buildActivity(CategoryactivityBriroria.class).setup().get();
        shadowOf(main.getApplication()).checkActivities(true);
    }

    /** Installs an app whose activity takes this action on URIs of this scheme. */
    void install(String packageName, String action, String scheme) {
        // The activity's class name is arbitrary; only its package and its filter take part in
        // matching.
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(action);
        // startActivity adds CATEGORY_DEFAULT to implicit intents, so a filter without it would
        // never match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** Taps the control and gives the screen it opened, if any. */
    Intent tap(String text) {
        Backend.tap(main, text);
        // Null when the tap started nothing, as in the test where no app can take the Help intent.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void callRateAndHelpOpenTheirApps() throws Exception {
        // Each fake app handles one scheme, so every tap below resolves to exactly one of them.
        install("com.android.dialer", Intent.ACTION_DIAL, "tel");
        install("com.android.vending", Intent.ACTION_VIEW, "http");
        install("com.whatsapp", Intent.ACTION_VIEW, "https");
        Intent dial = tap("Call");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0123456789", dial.getDataString());
        // The store link uses http, which only the second fake app accepts.
        assertEquals("http://play.google.com/store/apps/details?id=com.jalrora&hl=en", tap("Rate us").getDataString());
        Intent help = tap("Help");
        // Help names its target package explicitly, and its message is form-encoded into the link.
        assertEquals("com.whatsapp", help.getPackage());
        assertTrue(help.getDataString().startsWith("https://api.whatsapp.com/send?phone=+910000000000&text=Hi%2C+I+have+"));
    }

    @Test
    public void helpWithoutWhatsAppShowsWhy() {
        // With no app for that package installed, the start throws, nothing opens, and a non-empty
        // toast explains why.
        assertNull(tap("Help"));
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void socialLinksOpenTheirAppOrElseACustomTab() {
        // Only a browser for https is installed. The first link opens with no package and no
        // toolbar color; the other four open in that browser as custom tabs with a white toolbar.
        install("com.android.chrome", Intent.ACTION_VIEW, "https");
        String[][] links = {{"Telegram", "https://t.me/0123456789", null},
                {"Facebook", "https://www.facebook.com/0123456789", "com.android.chrome"},
                {"LinkedIn", "https://www.linkedin.com/in/0123456789", "com.android.chrome"},
                {"Twitter", "https://twitter.com/0123456789", "com.android.chrome"},
                {"Instagram", "https://www.instagram.com/0123456789", "com.android.chrome"}};
        for (String[] link : links) {
            Intent opened = tap(link[0]);
            assertEquals(link[1], opened.getDataString());
            assertEquals(link[2], opened.getPackage());
            // getIntExtra gives the default 0 when no toolbar color was set, which is what the
            // plain view intent carries.
            assertEquals(link[2] == null ? 0 : Color.WHITE, opened.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
        }
        // Once an app for the fb scheme exists, the same tap opens its profile link instead of the
        // web page.
        install("com.facebook.katana", Intent.ACTION_VIEW, "fb");
        assertEquals("fb://profile/0123456789", tap("Facebook").getDataString());
    }

    @Test
    public void instructionsCloseOnOkAndBackClosesTheScreen() {
        tap("Instructions");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please read", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissal is handled on the looper, so time must pass before isShowing turns false.
        Backend.idleFor(100);
        assertFalse(dialog.isShowing());
        LoginActivityusingMobile login = Robolectric.buildActivity(LoginActivityusingMobile.class).setup().get();
        // Back here is a control on the login screen, not the system back key.
        Backend.tap(login, "Back");
        assertTrue(login.isFinishing());
    }

    @Test
    public void snackbarShowsAtTheTopInMontserratAndVibrates() {
        BaseActivity.showSnackbar(main, "Saved");
        assertEquals("Saved", Backend.snackbar(main));
        TextView text = main.findViewById(com.google.android.material.R.id.snackbar_text);
        // The gravity is set on the layout params of the bar view, which sits two levels above the
        // snackbar's text.
        View bar = (View) text.getParent().getParent();
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) bar.getLayoutParams()).gravity);
        assertEquals(ResourcesCompat.getFont(main, R.font.montserrat), text.getTypeface());
        // The shadow records the duration of the last vibration.
        assertEquals(200, shadowOf(main.getSystemService(Vibrator.class)).getMilliseconds());
    }
}
