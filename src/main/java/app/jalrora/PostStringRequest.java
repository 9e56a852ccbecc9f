package app.jalrora;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * getParams returns an empty map, so the POST body carries no form fields.
 */
public final class PostStringRequest extends StringRequest {

    public PostStringRequest(String url, ProductsResponseListener productsResponseListener, ErrorResponseListener errorResponseListener) {
        super(Request.Method.POST, url, productsResponseListener, errorResponseListener);

    }

    @Override
    public Map getParams() {
        HashMap hashMap = new HashMap();
        return hashMap;
    }
}
