/*
 * Pairs a screen object with a request code and sends requests into one Volley RequestQueue for
 * the whole app, created on first use. Both the shared helper and the queue are built from the
 * application context, so neither keeps a single screen's context.
 */
package app.jalrora;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The screen and request code a response belongs to; the static side holds the one app-wide
 * RequestQueue.
 */
public final class RequestQueueHelper implements RequestContext {
    public static RequestQueueHelper instance;
    public static RequestQueue queue;

    public final Object activity;
    public final int requestCode;

    public RequestQueueHelper(Object activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static synchronized RequestQueueHelper getInstance(Context context) {
        if (instance == null) {
            // The shared instance holds the application context as its activity, with request code
            // 0.
            instance = new RequestQueueHelper(context.getApplicationContext(), 0);
        }
        return instance;
    }

    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    public void add(Request request) {
        // activity must be a Context or this cast throws; the queue is created on the first call
        // from any source.
        getQueue((Context) activity).add(request);
    }
}
