/*
 * Runnable that wraps a failure code in a VolleyError and passes it to a new ErrorResponseListener
 * for the stored helper, so a task failure takes the same path as a network error.
 */
package handlers;

import com.android.volley.VolleyError;

import app.jalrora.ErrorResponseListener;
import app.jalrora.RequestQueueHelper;
import util.PositionTracker;

/**
 * Hands a task's failure code to the error listener of the helper's screen.
 */
public final class FailureRunnable implements Runnable {
    public final PositionTracker tracker;
    public final RequestQueueHelper helper;
    public final int code;

    public FailureRunnable(PositionTracker tracker, RequestQueueHelper helper, int code) {
        this.tracker = tracker;
        this.helper = helper;
        this.code = code;
    }

    @Override
    public void run() {
        // Code 5, for example, produces the message "Task failed with code 5".
        new ErrorResponseListener(helper).onErrorResponse(new VolleyError("Task failed with code " + code));
    }
}
