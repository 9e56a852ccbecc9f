/*
 * Error callback for the form requests: after a failure the global progress indicator is dismissed
 * and the calling screen stays open.
 */
package androidx.constraintlayout.core.state;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.jalrora.BaseActivity;

/**
 * Error listener of the category and product form requests; the mode names the request. Like
 * ErrorResponseListener, it only hides the progress.
 */
public final class ProgressErrorListener implements Response.ErrorListener {
    /**
     * Stored but never read by onErrorResponse, so every mode behaves the same.
     */
    public final int mode;

    public ProgressErrorListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        BaseActivity.dismissProgress();
    }
}
