package app.jalrora;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Method 1 is Volley's POST. getParams returns an empty map, so the POST body carries no form
 * fields.
 */
public final class PostStringRequest extends StringRequest {

    public PostStringRequest(String url, ProductsResponseListener productsResponseListener, ErrorResponseListener errorResponseListener) {
        super(1, url, productsResponseListener, errorResponseListener);

    }

    @Override
    public Map getParams() {
        HashMap hashMap = new HashMap();
        return hashMap;
    }
}
