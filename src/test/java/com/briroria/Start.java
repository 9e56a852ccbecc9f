/*
 * Launches the app from its launcher intent against a fresh backend, then keeps opening whatever
 * screen the current one starts until one starts nothing. Each screen gets five seconds of app
 * time through settle() before its next intent is read. The visible texts of the last screen are
 * then printed, with buttons in brackets.
 */
package com.briroria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as a launcher does, on Robolectric with the stub backend behind it, follows the
 * screens it opens, and prints the one it settles on. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Backend.start();
        // This is null if the manifest declares no launcher activity, and open() would then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.briroria");
        Activity screen = open(launch);
        for (Intent next = settle(screen); next != null; next = settle(screen)) {
            screen = open(next);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the name in the intent, so only intents with an explicit
        // component can be followed.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets five seconds of the app's time pass, with its replies, and gives the screen it opened. */
    private static Intent settle(Activity screen) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            // 50 steps of 100 ms make five seconds of app time, and each real 20 ms sleep lets
            // request threads deliver replies in between.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void print(View view) {
        for (TextView shown : Backend.texts(view)) {
            // Brackets mark buttons, so the printout tells controls apart from plain text.
            System.out.println(shown instanceof Button ? "[" + shown.getText() + "]" : shown.getText());
        }
    }
}
