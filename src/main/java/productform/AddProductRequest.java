/*
 * Builds the POST body for adding a product from the click listener it is tied to.
 */
package productform;

import androidx.constraintlayout.core.state.FormResponseListener;
import androidx.constraintlayout.core.state.ProgressErrorListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST that sends the add-product form as form fields.
 */
public final class AddProductRequest extends StringRequest {

    public final AddProductClickListener owner;

    public AddProductRequest(AddProductClickListener listener, String url, FormResponseListener responseListener, ProgressErrorListener errorListener) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.owner = listener;
    }

    @Override
    public final Map getParams() {
        // Each value is read and trimmed when Volley asks for the body, not when the request was
        // created; the category comes from the activity field that AddProductClickListener sets
        // just before queuing.
        HashMap params = new HashMap();
        AddProductClickListener owner = this.owner;
        params.put("category", owner.activity.selectedCategoryName);
        params.put("name", owner.nameInput.getText().toString().trim());
        params.put("purchaserate", owner.purchaseRateInput.getText().toString().trim());
        params.put("mrp", owner.mrpInput.getText().toString().trim());
        params.put("wholesale", owner.wholesaleInput.getText().toString().trim());
        // Keys, including "retails", go to the server exactly as written here.
        params.put("retails", owner.retailInput.getText().toString().trim());
        params.put("remark", owner.remarkInput.getText().toString().trim());
        params.put("tags", owner.tagsInput.getText().toString().trim());
        return params;
    }
}
