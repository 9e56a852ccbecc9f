/*
 * Sends a POST without parameters to the given URL; the reply string goes to CategoryListener and
 * failures go to ProgressErrorListener.
 */
package productform;

import androidx.constraintlayout.core.state.ProgressErrorListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class PlainPostRequest extends StringRequest {

    public PlainPostRequest(String url, CategoryListener listener, ProgressErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
    }

    @Override
    public final Map getParams() {
        // No fields are added, so the request carries no form data and only the URL tells the
        // server what is asked for.
        HashMap params = new HashMap();
        return params;
    }
}
