/*
 * Shared helpers that the Robolectric tests call to run the stub backend, drive the main looper,
 * and read or tap the app's views. start() must run before a screen is built. Screens send
 * requests on Volley dispatcher threads, which run in real time outside the paused looper. So
 * settle() and idleUntil() alternate between idling the looper and sleeping until those threads
 * wait and nothing is queued. tap(), rows() and next() read the screen through texts() or through
 * the shadow activity's started intents.
 */
package com.briroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.CatalogBackend;

/**
 * The host's side of a run: the stub backend, which the app is pointed at before its URLs are
 * built, the main looper, and the screens the app starts.
 */
public final class Backend {
    /**
     * Shared by every test in the run. A test may stop it directly, and start() stops whatever is
     * left before replacing it.
     */
    public static CatalogBackend backend;
    /**
     * Zero until the first start, then the port read from the first backend's URL. Because start()
     * passes it back in, later restarts ask for that same port.
     */
    private static int port;

    /** Starts the backend afresh from its seed data, on the port the app was pointed at first. */
    public static void start() throws IOException {
        // The previous test's instance is stopped first, so two backends never hold the port at
        // once.
        if (backend != null) {
            backend.stop();
        }
        backend = CatalogBackend.start(port);
        // Read back from the URL rather than kept from the argument, because the argument is zero
        // on the first call.
        port = URI.create(backend.url()).getPort();
        System.setProperty("catalog.backend", backend.url());
    }

    /** A POST straight to the backend, as another of the shop's devices would send it. */
    public static void post(String path, String form) throws IOException {
        // This goes around the app's request queue, so the app sees the change only after it
        // fetches again, as the pull tests do.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        connection.setDoOutput(true);
        // Setting doOutput makes this a POST. The form is written raw, with no content type set
        // here.
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request, and any answer other than 200 fails the
        // test.
        assertEquals(200, connection.getResponseCode());
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The limit is wall-clock time, because the dispatcher threads run in real time while the
        // looper advances only when idled.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle() runs only tasks already due and never moves the app's clock, so posted delays
            // still need idleFor.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until every request that the app has sent is answered and handled. */
    public static void settle() throws InterruptedException {
        // quiet counts back-to-back passes that found everything answered, and any pass that does
        // not resets it to zero. Trace: the first pass waits until answered, sleeps 20 ms, and
        // rechecks, giving quiet 1. The second pass returns at once, and a second true check gives
        // 2 and ends the loop. A reply handler that queues another request within those 20 ms
        // restarts the count.
        for (int quiet = 0; quiet < 2; quiet = answered() ? quiet + 1 : 0) {
            idleUntil(Backend::answered);
            Thread.sleep(20);
        }
    }

    /**
     * A dispatcher blocked on its empty queue with no timeout is WAITING, so allMatch fails while
     * any queue still has work. With no dispatcher threads at all, allMatch on the empty stream is
     * true and only the looper decides.
     */
    private static boolean answered() {
        return Thread.getAllStackTraces().keySet().stream().filter(Backend::dispatcher)
                .allMatch(thread -> thread.getState() == Thread.State.WAITING)
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** How many request queue threads are running; each queue starts its own. */
    public static long dispatchers() {
        // Counts threads across the whole JVM, including those left by earlier tests, so callers
        // compare two counts rather than expect a fixed number.
        return Thread.getAllStackTraces().keySet().stream().filter(Backend::dispatcher).count();
    }

    private static boolean dispatcher(Thread thread) {
        return thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher;
    }

    /** Lets the app's time pass, as for the 200 ms that a tap's action waits. */
    public static void idleFor(long millis) {
        // Unlike idle(), this moves the looper's clock forward by millis and runs every task that
        // falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the visible view that shows this text, and lets its action run. */
    public static void tap(Activity screen, String text) {
        // Only visible text views are searched, and the first exact, case-sensitive match in
        // layout order wins.
        View view = texts(screen.getWindow().getDecorView()).stream()
                .filter(shown -> shown.getText().toString().equals(text)).findFirst().orElse(null);
        // Also fails when the view has no click listener, because performClick then returns false.
        assertTrue(text, view != null && view.performClick());
        // 300 ms covers the 200 ms that a tap's action waits, with room to spare.
        idleFor(300);
    }

    /** The text of the snackbar that the screen shows, or null. */
    public static String snackbar(Activity screen) {
        // Half a second of app time passes before the lookup, so null means no snackbar appeared
        // in that time.
        idleFor(500);
        TextView text = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The texts of each row of a list, joined with " | ". */
    public static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        // Each direct child is one row. For a recycler view, that means only the rows bound to
        // views at this moment.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i)).forEach(shown -> texts.add(shown.getText().toString()));
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /** The visible text views under view, in layout order. */
    static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        // A hidden view hides its whole subtree. The walk is depth first, with each parent before
        // its children.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                found.add((TextView) view);
            }
            // The instanceof test in the loop condition lets plain views fall through with no
            // children.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Opens the next screen that from has started, which must be of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the next started intent, so a second call sees the one after it. With none
        // started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the screen up to resumed and visible, so it may already have sent its first
        // requests.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
