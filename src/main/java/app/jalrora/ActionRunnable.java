/*
 * Runs one deferred screen action picked by an integer code; BaseActivity's button handlers create
 * it and post it through a Handler. Most link codes first try an app-specific URI and, if the
 * launch throws, open the matching web page in a custom tab. Other codes open app screens, the
 * dialer or the store page, or toggle the soft keyboard. Code 11 and any code without its own case
 * take the default branch.
 */
package app.jalrora;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.briroria.newstyle.LoginActivityusingMobile;
import com.briroria.newstyle.admin.AdminPage;
import com.briroria.newstyle.item.ItemsActivityBriroria;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); 11, negative values and any value above 10 all reach the
     * default branch.
     */
    public final int action;
    public final BaseActivity activity;

    @Override
    public void run() {
        BaseActivity activity = this.activity;
        switch (action) {
            // In the link branches, any exception from startActivity, for example when no app
            // handles the scheme, is caught and the same profile is opened as a web page in a
            // custom tab.
            case 0:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/0123456789"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    BaseActivity.openInCustomTab(activity, "https://t.me/0123456789");
                }
                return;
            case 1:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("linkedin://profile/0123456789"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    BaseActivity.openInCustomTab(activity, "https://www.linkedin.com/in/0123456789");
                }

                return;
            case 2:
                try {
                    activity.startActivity((new Intent("android.intent.action.VIEW", Uri.parse("fb://profile/0123456789"))));
                } catch (Exception e) {
                    BaseActivity.openInCustomTab(activity, "https://www.facebook.com/0123456789");
                }

                return;
            case 3:
                // loginFlag equal to "true" in any letter case opens the admin page; anything
                // else, including its empty start value, opens the mobile login screen.
                activity.startActivity(BaseActivity.loginFlag.equalsIgnoreCase("true") ?
                        new Intent(activity, AdminPage.class) :
                        new Intent(activity, LoginActivityusingMobile.class));
                return;
            case 4:
                Intent searchIntent = new Intent(activity, ItemsActivityBriroria.class);
                // The extra is the string "true", not a boolean, so it has to be read back as a
                // string.
                searchIntent.putExtra("search", "true");
                activity.startActivity(searchIntent);
                return;
            case 5:
                activity.startActivity(new Intent(activity, LoginActivityusingMobile.class));
                // Finishing takes this screen off the back stack, so Back from the login screen
                // does not come back here.
                activity.finish();
                return;
            case 6:
                ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(1, 0);
                return;
            case 7:
                ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(1, 0);
                return;
            case 8:
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.jalrora&hl=en")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }

                return;
            case 9:
                // ACTION_DIAL only fills the number into the dialer and the user places the call,
                // so no call permission is involved.
                Intent dialIntent = new Intent("android.intent.action.DIAL");
                dialIntent.setData(Uri.parse("tel:0123456789"));
                activity.startActivity(dialIntent);

                return;
            case 10:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("twitter://user?screen_name=0123456789"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    BaseActivity.openInCustomTab(activity, "https://twitter.com/0123456789");
                }

                return;
            default:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/0123456789"));
                    // setPackage limits the launch to that one app; if it is not installed the
                    // launch throws and the catch opens the same URL in a custom tab.
                    intent.setPackage("com.instagram.android");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    BaseActivity.openInCustomTab(activity, "https://www.instagram.com/0123456789");
                }

        }
    }

    public ActionRunnable(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }
}
