/*
 * Volley error callback that only removes the shared progress spinner, so a failed request shows
 * no message and leaves the current list as it was.
 */
package app.jalrora;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseListener implements Response.ErrorListener {
    public final RequestContext target;

    public ErrorResponseListener(RequestQueueHelper requestQueueHelper) {
        this.target = requestQueueHelper;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        BaseActivity.dismissProgress();
    }
}
