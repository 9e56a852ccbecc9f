/*
 * Drives the app under Robolectric from launch: the splash screen must hand over to the category
 * list after its delay, and that list must then show four fixed rows in order. Backend.start()
 * runs before each test, ahead of building any activity.
 */
package com.briroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.briroria.newstyle.SplashActivity;
import com.briroria.newstyle.categroy.CategoryactivityBriroria;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void startBackend() throws IOException {
        Backend.start();
    }

    @Test
    public void splashGivesWayAfterTwoSecondsToTheCategoryList() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1900 ms is just short of a 2000 ms delay, so no activity may have been started yet; the
        // next 100 ms reaches 2000 ms exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());

        CategoryactivityBriroria categories = Backend.next(splash, CategoryactivityBriroria.class);
        // The test waits until the list holds four children before reading them: an "All
        // categories" row followed by three category names.
        Backend.idleUntil(() -> categories.recyclerView.getChildCount() == 4);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            rows.add(((TextView) categories.recyclerView.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("All categories", "Rice", "Cold Drinks", "Snacks"), rows);
    }
}
