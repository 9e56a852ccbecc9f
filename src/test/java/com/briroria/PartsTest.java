/*
 * Unit checks for helper classes that other code uses directly. They cover an ordered key-value
 * list and its iterators, a sampled interpolation curve, and an int table of positions with
 * attached entries. They also cover a tracker that routes task results to a screen, an animation
 * listener, and the HTTPS defaults installer. Most tests build objects in memory and assert on
 * their public fields. One starts the backend and a category screen so results have somewhere to
 * land. The small builders list(), walk(), entry() and table() are shared between tests.
 */
package com.briroria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.PositionEntry;

import com.briroria.newstyle.categroy.CategoryactivityBriroria;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.ContainerUpdateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import altavik.ForwardEntryIterator;
import altavik.HashedEntryList;
import app.jalrora.BaseActivity;
import app.jalrora.PlatformHostnameVerifier;
import app.jalrora.PlatformTrustManager;
import app.jalrora.RequestQueueHelper;
import catalog.ItemModel;
import interpolation.TableInterpolator;
import pending.PendingTasks;
import results.TaskResult;
import util.PositionTracker;

/** The public classes that their callers use on their own. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * Each key letter maps to its place in the alphabet, so list("abc") holds a=1, b=2, c=3.
     */
    static HashedEntryList list(String keys) {
        HashedEntryList list = new HashedEntryList();
        for (char key : keys.toCharArray()) {
            list.putEntry(String.valueOf(key), key - 'a' + 1);
        }
        return list;
    }

    /**
     * Only keys are collected, so the result is the remaining keys as one string, such as "c".
     */
    static String walk(Iterator<?> iterator) {
        StringBuilder keys = new StringBuilder();
        iterator.forEachRemaining(entry -> keys.append(((Map.Entry<?, ?>) entry).getKey()));
        return keys.toString();
    }

    @Test
    public void hashedEntryListKeepsFirstValuesInOrderThroughRemovals() {
        HashedEntryList list = list("abc");
        // Putting an existing key returns the value already stored, 1, and the later toString
        // shows a still holds 1, so the first value wins.
        assertEquals(1, list.putEntry("a", 9));
        assertEquals(2, list.findEntry("b").value);
        // The iterator is opened before the removal, to show that it skips an entry removed while
        // it is open.
        Iterator<?> iterator = list.iterator();
        assertEquals("a=1", iterator.next().toString());
        assertEquals(2, list.removeEntry("b"));
        // a has been returned and b removed, so only c is left to walk.
        assertEquals("c", walk(iterator));
        assertNull(list.findEntry("b"));
        assertEquals("[a=1, c=3]", list.toString());
    }

    @Test
    public void iteratorsFollowRemovalsAndListsCompareByEntries() {
        HashedEntryList list = list("abcd");
        Iterator<?> iterator = list.iterator();
        // next() returns a; then d and b are removed, so the walk must give just c.
        iterator.next();
        list.removeEntry("d");
        list.removeEntry("b");
        assertEquals("c", walk(iterator));
        // last is opened before any call to next, and removing every entry leaves it nothing to
        // return.
        Iterator<?> last = list.iterator();
        list.removeEntry("a");
        list.removeEntry("c");
        assertFalse(last.hasNext());

        HashedEntryList forwardList = list("xyz");
        ForwardEntryIterator forward = new ForwardEntryIterator(forwardList);
        // The forward iterator is put into the list's listeners map by hand before any removal.
        forwardList.listeners.put(forward, Boolean.FALSE);
        forward.next();
        // Each entry is removed right after the iterator returned it, and the walk must still
        // reach z.
        forwardList.removeEntry("x");
        forward.next();
        forwardList.removeEntry("y");
        assertEquals("z", walk(forward));

        // Equality and hash codes follow the entries and their order; the same keys in another
        // order, or one more key, make lists unequal.
        assertEquals(list("ab"), list("ab"));
        assertEquals(list("ab").hashCode(), list("ab").hashCode());
        assertNotEquals(list("ab"), list("ba"));
        assertNotEquals(list("ab"), list("abc"));
    }

    @Test
    public void tableInterpolatorClampsAndIsLinearBetweenSamples() {
        // Five samples spaced evenly over 0 to 1, at inputs 0, 0.25, 0.5, 0.75 and 1.
        TableInterpolator curve = new TableInterpolator(new float[] {0f, 0.5f, 0.75f, 1f, 1f}) {
        };
        // Inputs below 0 and above 1 clamp to the first and last samples.
        assertEquals(0f, curve.getInterpolation(-0.5f), 0);
        assertEquals(1f, curve.getInterpolation(1.5f), 0);
        // 0.125 lies halfway between the samples at 0 and 0.25, so the result is halfway between 0
        // and 0.5, which is 0.25. Likewise, 0.6 is 0.4 of the way from 0.5 to 0.75, giving 0.75 +
        // 0.4 × 0.25 = 0.85.
        assertEquals(0.25f, curve.getInterpolation(0.125f), 1e-6);
        assertEquals(0.85f, curve.getInterpolation(0.6f), 1e-6);
    }

    static PositionEntry entry(int position) {
        PositionEntry entry = new PositionEntry();
        entry.position = position;
        return entry;
    }

    static PositionTracker table(int... slots) {
        // Every table starts with entries at positions 3 and 7, and uses the given ints as its
        // slots.
        List<PositionEntry> entries = new ArrayList<>(Arrays.asList(entry(3), entry(7)));
        return new PositionTracker(slots, entries, 0);
    }

    @Test
    public void positionTableGrowsOpensAndClosesGaps() {
        PositionTracker grown = new PositionTracker(null, null, 0);
        // Growing an empty table to hold 3 gives 11 slots, and asking for 30 gives 44; these exact
        // sizes are pinned.
        grown.ensureCapacity(3);
        assertEquals(11, ((int[]) grown.data).length);
        grown.ensureCapacity(30);
        assertEquals(44, ((int[]) grown.data).length);

        PositionTracker gap = table(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        // A gap of 3 at index 2 shifts slots 2 onward right by 3 and fills the gap with -1, so the
        // last three old values fall off the end. The entry at 3, past the gap, moves to 6.
        gap.insertGap(2, 3);
        assertArrayEquals(new int[] {0, 1, -1, -1, -1, 2, 3, 4, 5, 6}, (int[]) gap.data);
        assertEquals(6, ((List<PositionEntry>) gap.extra).get(0).position);

        PositionTracker closed = table(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        // Removing 3 slots at index 2 shifts later slots left and fills the end with -1. The entry
        // at 3 lies inside the removed range and is dropped, and the one at 7 moves down to 4.
        closed.removeGap(2, 3);
        assertArrayEquals(new int[] {0, 1, 5, 6, 7, 8, 9, -1, -1, -1}, (int[]) closed.data);
        List<PositionEntry> left = (List<PositionEntry>) closed.extra;
        assertEquals(1, left.size());
        assertEquals(4, left.get(0).position);
    }

    @Test
    public void positionTablePollsUpToTheNextEntryAndClears() {
        PositionTracker polled = table(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        // Polling from 2 clears slots 2 and 3, stopping at the entry at position 3, and returns 4.
        assertEquals(4, polled.pollIndex(2));
        assertArrayEquals(new int[] {0, 1, -1, -1, 4, 5, 6, 7, 8, 9}, (int[]) polled.data);
        // From 7 the result is 10, the table's length, and from 10, past the end, it is -1.
        assertEquals(10, polled.pollIndex(7));
        assertEquals(-1, polled.pollIndex(10));
        // clear() sets every slot to -1 and drops the entry list.
        polled.clear();
        assertTrue(Arrays.stream((int[]) polled.data).allMatch(slot -> slot == -1));
        assertNull(polled.extra);
    }

    @Test
    public void trackerDropsCompletedTasksAndDispatchesResultsToTheScreen() throws Exception {
        // The source has already finished when onComplete sees its task, and it must then be
        // removed from the pending list.
        PendingTasks pending = new PendingTasks();
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        pending.sources.add(source);
        source.setResult("done");
        new PositionTracker(pending, source, 0).onComplete(source.getTask());
        assertTrue(pending.sources.isEmpty());

        Backend.start();
        CategoryactivityBriroria screen = Robolectric.buildActivity(CategoryactivityBriroria.class).setup().get();
        Backend.idleUntil(() -> screen.categories.size() == 4);
        // The handler is bound to the main looper, so dispatched results run on the main thread,
        // which is why looper time passes after each one.
        PositionTracker tracker = new PositionTracker(new RequestQueueHelper(screen, 23), new Handler(Looper.getMainLooper()), 0);
        // A result with code 0 and a one-category array should show up as the screen's second
        // category.
        tracker.dispatchEvent(new TaskResult(0, "[{\"category\":\"Tea\"}]"));
        Backend.idleFor(10);
        assertEquals("Tea", ((ItemModel) screen.categories.get(1)).category);
        BaseActivity.showProgress(screen);
        // A code 5 result with no body must take down the progress bar and leave the list at two
        // entries.
        tracker.dispatchEvent(new TaskResult(5, null));
        Backend.idleFor(10);
        assertNull(BaseActivity.progressBar);
        assertEquals(2, screen.categories.size());
    }

    @Test
    public void motionSetsTheCornerRadiusOrRefreshesTheContainer() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 24f);
        // Halfway through 0 to 24, the animated value is 12.
        animator.setCurrentFraction(0.5f);
        ClippableRoundedCornerLayout corners = new ClippableRoundedCornerLayout(RuntimeEnvironment.getApplication());
        // With mode 0, the animated value becomes the layout's corner radius.
        new ContainerUpdateListener(corners, 0).onAnimationUpdate(animator);
        assertEquals(12f, corners.getCornerRadius(), 1e-3);
        int[] invalidated = {0};
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate() {
                invalidated[0]++;
            }
        };
        // With mode 1, the value is ignored and only the container is invalidated, which the
        // override counts once.
        new ContainerUpdateListener(container, 1).onAnimationUpdate(animator);
        assertEquals(1, invalidated[0]);
    }

    @Test
    public void installAsDefaultsSetsChecksThatDecideAsThePlatformDoes() throws Exception {
        // The platform defaults are saved first, so the installed ones can be compared against
        // them.
        HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        SSLSocketFactory platformFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        PlatformTrustManager.installAsDefaults();
        assertNotSame(platformFactory, HttpsURLConnection.getDefaultSSLSocketFactory());
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        assertTrue(verifier instanceof PlatformHostnameVerifier);
        // The session comes from an engine that never did a handshake; both verifiers must give
        // the same answer for it, whatever that is.
        SSLSession session = SSLContext.getDefault().createSSLEngine().getSession();
        assertEquals(outcome(() -> platformVerifier.verify("backend.example", session)),
                outcome(() -> verifier.verify("backend.example", session)));

        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory use the platform's default trust store.
        factory.init((KeyStore) null);
        X509TrustManager platform = (X509TrustManager) factory.getTrustManagers()[0];
        X509TrustManager installed = (X509TrustManager) PlatformTrustManager.trustManagers[0];
        // One chain holds a single trusted issuer and the other is empty; the installed manager
        // must accept or throw exactly as the platform's does.
        for (X509Certificate[] chain : new X509Certificate[][] {{platform.getAcceptedIssuers()[0]}, {}}) {
            assertEquals(outcome(() -> check(platform, chain)), outcome(() -> check(installed, chain)));
        }
    }

    /**
     * Returns a fixed word on success, so that outcome can compare a pass against an exception
     * class name.
     */
    static String check(X509TrustManager manager, X509Certificate[] chain) throws Exception {
        manager.checkServerTrusted(chain, "RSA");
        return "trusted";
    }

    /**
     * Reduces a call to a string, either its result or the class name of what it threw, so two
     * decisions compare with assertEquals.
     */
    static String outcome(Callable<Object> decision) {
        try {
            return String.valueOf(decision.call());
        } catch (Exception e) {
            return e.getClass().getName();
        }
    }
}
