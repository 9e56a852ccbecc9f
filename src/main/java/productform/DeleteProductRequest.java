/*
 * POST request whose body holds only the "serverid" field, read from the
 * DeleteProductClickListener that created it when the body is built.
 */
package productform;

import androidx.constraintlayout.core.state.FormResponseListener;
import androidx.constraintlayout.core.state.ProgressErrorListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class DeleteProductRequest extends StringRequest {

    public final DeleteProductClickListener owner;

    public DeleteProductRequest(DeleteProductClickListener listener, String url, FormResponseListener responseListener, ProgressErrorListener errorListener) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.owner = listener;
    }

    @Override
    public final Map getParams() {
        HashMap params = new HashMap();
        // The id is fixed when the listener is constructed, so the request targets whichever
        // product that listener was bound to.
        params.put("serverid", this.owner.serverId);
        return params;
    }
}
