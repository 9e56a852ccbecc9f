/*
 * Shared base for the app's screens: onCreate locks portrait, forces the day theme, tints the
 * status bar and makes sure a cache folder exists. Static helpers serve every screen: one progress
 * spinner kept in a static field, a snackbar shown at the top with a short vibration, custom-tab
 * links, and a Volley POST whose success and error listeners both remove the spinner. The button
 * handlers play a click animation and post an ActionRunnable with a code to run 200 ms later.
 * Callers show the spinner before sendRequest, and the listeners take it away.
 */
package app.jalrora;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.core.state.FormResponseListener;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.RequestQueue;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.briroria.R;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

import util.ViewGroupUtils;

public abstract class BaseActivity
        extends AppCompatActivity {
    /**
     * Static and overwritten by every BaseActivity that is created. All of them resolve to the
     * same JalroRa folder under the app cache dir.
     */
    public static String cacheDirPath;

    /**
     * Compared case-insensitively with "true" by ActionRunnable code 3; while it is still empty
     * that code goes to the login screen, not the admin page.
     */
    public static String loginFlag = "";
    /**
     * These endpoints are static final, so each is built once when the class initializes and all
     * screens share the same strings.
     */
    public static final String fetchProductsUrl = ViewGroupUtils.buildUrl(
            "https://backend.example/projects/catalog/", "fetchproducts", ".php");
    public static final String loginUrl = ViewGroupUtils.buildUrl("https://backend.example/projects/catalog/",
            "login", ".php");
    public static final String allCategoriesUrl = ViewGroupUtils.buildUrl("https://backend.example/projects/catalog/",
            "allcategories", ".php");
    public static final String updateProductUrl = ViewGroupUtils.buildUrl("https://backend.example/projects/catalog/",
            "updateproduct", ".php");
    public static final String deleteProductUrl = ViewGroupUtils.buildUrl("https://backend.example/projects/catalog/",
            "deleteproduct", ".php");
    public static final String addProductUrl = ViewGroupUtils.buildUrl("https://backend.example/projects/catalog/",
            "addproduct", ".php");
    /**
     * At most one spinner exists app-wide: showProgress removes the previous one before adding a
     * new one, and dismissProgress sets this back to null.
     */
    public static ProgressBar progressBar;

    static {
        new ArrayList<>();
        new ArrayList<>();
        Color.parseColor("#005989");
        Color.parseColor("#008947");
        Color.parseColor("#005989");
        Color.parseColor("#008947");
        new ArrayList<>();
    }

    public BaseActivity() {
        Color.parseColor("#11b6ed");
        Color.parseColor("#034961");
        new ArrayList<>();
        // AndroidX accepts result registrations only before the activity is started, and the
        // constructor runs before that.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FormResponseListener(this, 6));
    }

    /**
     * Opens url in a custom tab with a toolbar colored from the white color resource;
     * ActionRunnable uses it as the fallback when an app link cannot be launched.
     */
    public static void openInCustomTab(BaseActivity baseActivity, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(baseActivity, R.color.white) | -16777216).build());
        // Every build shares the builder's one Intent, so the package set here holds for the launch.
        builder.build().intent.setPackage("com.android.chrome");
        builder.build().launchUrl(baseActivity, Uri.parse(url));

    }

    /**
     * When the field is null this does nothing, so the listeners and showProgress can call it
     * again and again.
     */
    public static void dismissProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            ViewGroup viewGroup = (ViewGroup) progressBar.getParent();
            if (viewGroup != null) {
                // Hiding alone would leave the bar in the old screen's layout; removing it from
                // its parent detaches it before the field is cleared.
                viewGroup.removeView(progressBar);
            }
            progressBar = null;
        }
    }

    /**
     * Every call uses the one app-wide RequestQueue, and the cache is cleared before adding the
     * request, so each response comes from the network. Both listeners share the helper, whose
     * requestCode selects the parsing branch.
     */
    public static void sendRequest(Activity activity, String url, RequestQueueHelper helper) {
        RequestQueue queue = RequestQueueHelper.getQueue(activity);
        queue.getCache().clear();
        ProductsResponseListener listener = new ProductsResponseListener(helper);
        ErrorResponseListener errorListener = new ErrorResponseListener(helper);
        PostStringRequest request = new PostStringRequest(url, listener, errorListener);
        // Volley runs the request on its own threads and calls the listeners on the main thread,
        // which is why they can change views directly.
        queue.add(request);
    }

    /**
     * A null activity is ignored. Otherwise the bar is added at its natural size, centered, to the
     * activity's content frame, so it sits on top of whatever layout is shown.
     */
    public static void showProgress(Activity activity) {
            if (activity != null) {
                dismissProgress(); // Remove existing progress bar if any
                BaseActivity.progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
                progressBar.setVisibility(ProgressBar.VISIBLE);
                ViewGroup viewGroup = activity.findViewById(android.R.id.content);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                viewGroup.addView(progressBar, layoutParams);

        }
    }

    /**
     * Shows text for the long duration near the top in white on black, with at most two lines,
     * then vibrates the device for 200 ms.
     */
    public static void showSnackbar(BaseActivity parentActivity, final String text) {
        Snackbar snackbar =
                Snackbar.make(parentActivity.findViewById(android.R.id.content), text, BaseTransientBottomBar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(parentActivity.getResources().getColor(R.color.black));
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, 100, 0, 0);
        // Together with the 100 px top margin, this shows the snackbar near the
        // top instead of the bottom.
        layoutParams.gravity = Gravity.TOP;

        view.setLayoutParams(layoutParams);

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
        TextView textView =
                snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        // A restricted context cannot load resources, so the typeface is null and the default font
        // is used.
        Typeface typeface = ResourcesCompat.getFont(parentActivity, R.font.montserrat);
        textView.setGravity(Gravity.TOP);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        textView.setPadding(0, 0, 0, 0);
        // Opaque white, chosen to contrast with the black background set above.
        textView.setTextColor(Color.WHITE);

        textView.setTypeface(typeface);

        textView.setMaxLines(2);
        snackbar.show();

        Vibrator vibrator =
                (Vibrator) parentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // The VibrationEffect form exists only from API 26 (O); older devices use the overload
        // that takes just the duration, also 200 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200L);
        }
    }

    /**
     * Code 5 always opens the mobile login screen and finishes this one; unlike login(), it does
     * not look at loginFlag.
     */
    public void Login(View view) {
        clickanimate(view);
        // The Handler uses the calling thread's looper, so on the UI thread the action runs there
        // after 200 ms, once the click animation has started.
        Handler handler = new Handler();
        Runnable action = new ActionRunnable(this, 5);
        handler.postDelayed(action, 200);
    }

    public void call(View view) {

        clickanimate(view);
        Handler handler = new Handler();
        Runnable action = new ActionRunnable(this, 9);
        handler.postDelayed(action, 200);
    }

    public void clickanimate(View view) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clickaniamtion);
        view.startAnimation(animation);
    }

    /**
     * facebook, telegram, twitter, instagram and linkedin post codes 2, 0, 10, 11 and 1; each of
     * these tries the app link first and then the web page.
     */
    public void facebook(View view) {

        clickanimate(view);
        Handler handler = new Handler();
        Runnable action = new ActionRunnable(this, 2);
        handler.postDelayed(action, 200);
    }

    public void finish(View view) {
        finish();
    }

    /**
     * Builds a chat link with a URL-encoded message and restricts the intent to one messaging
     * app's package; if that app is missing, startActivity throws and the error text appears in a
     * toast.
     */
    public void help(View view) {

        Intent intent = new Intent("android.intent.action.VIEW");
        try {
            String content = "Hi, I have some query on Super CV app.";
            // URLEncoder turns spaces into '+' and escapes punctuation, so "Hi, I" becomes
            // "Hi%2C+I" and the text stays a single query parameter.
            String urlEncoded = URLEncoder.encode(content, "UTF-8");
            String uStr = "https://api.whatsapp.com/send?phone=+910000000000&text=" + urlEncoded;
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(uStr));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setDefaultNightMode applies to the whole process, so every screen stays in the day
        // theme, not only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        getWindow().setStatusBarColor(getResources().getColor(R.color.themelight));

        cacheDirPath = this.getCacheDir() + "/JalroRa";
        File cacheDir = new File(cacheDirPath);

        // mkdirs also creates any missing parent folders; the exists check skips it once the
        // folder is there.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

    }

    public void opendetail(View view) {

    }

    /**
     * Shows a fixed six-point instruction text. Its OK button uses SpinnerResetListener mode 0,
     * which does nothing, and the dialog closes on its own when the button is pressed.
     */
    public void openintruction(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please read");
        String dialogmessage = "1: All templates are Free for limited time." + "\n\n" + "2: You can zoom the template and click on any element for more options to edit." + "\n\n" +
                "3: Click on arrow buttons to view more templates." + "\n\n" + "4: Click on download button to save your CV in a single page PDF." +
                "\n\n" + "5: Click on crop button to split your CV in multiple page PDF." + "\n\n" + "6: For any query please go to our support center.";
        builder.setMessage(dialogmessage);
        builder.setPositiveButton("OK", new SpinnerResetListener(this, 0));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Code 8 opens the store page, or shows a toast if no app can handle it.
     */
    public void rateus(View view) {

        clickanimate(view);
        Handler handler = new Handler();
        Runnable action = new ActionRunnable(this, 8);
        handler.postDelayed(action, 200);
    }

    /**
     * Code 4 opens the item list with the search extra set.
     */
    public void search(View view) {
        clickanimate(view);
        Handler handler = new Handler();
        Runnable action = new ActionRunnable(this, 4);
        handler.postDelayed(action, 200);
    }

    public void telegram(View view) {

        clickanimate(view);
        Handler handler = new Handler();
        Runnable action = new ActionRunnable(this, 0);
        handler.postDelayed(action, 200);
    }

    public void twitter(View view) {

        clickanimate(view);
        Handler handler = new Handler();
        Runnable action = new ActionRunnable(this, 10);
        handler.postDelayed(action, 200);
    }

    public void instagram(View view) {

        clickanimate(view);
        Handler handler = new Handler();
        Runnable action = new ActionRunnable(this, 11);
        handler.postDelayed(action, 200);
    }

    public void linkedin(View view) {

        clickanimate(view);
        Handler handler = new Handler();
        Runnable action = new ActionRunnable(this, 1);
        handler.postDelayed(action, 200);
    }

    /**
     * Code 3 chooses the admin page or the login screen from loginFlag.
     */
    public void login(View view) {
        clickanimate(view);
        Handler handler = new Handler();
        Runnable action = new ActionRunnable(this, 3);
        handler.postDelayed(action, 200);

    }

}
