/*
 * Runnable that delivers a finished task's value through a new ProductsResponseListener for the
 * stored helper, the same path a network reply takes.
 */
package results;

import app.jalrora.ProductsResponseListener;
import app.jalrora.RequestQueueHelper;
import util.PositionTracker;

/**
 * Hands a task's value to the response listener of the helper's screen.
 */
public final class ResultRunnable implements Runnable {
    public final PositionTracker tracker;
    public final RequestQueueHelper helper;
    public final Object value;
    public final int mode;

    public ResultRunnable(PositionTracker tracker, RequestQueueHelper helper, Object value, int mode) {
        this.tracker = tracker;
        this.helper = helper;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void run() {
        // A new listener is built for each delivery, so no listener state carries over between
        // runs.
        new ProductsResponseListener(helper).onResponse(value);
    }
}
