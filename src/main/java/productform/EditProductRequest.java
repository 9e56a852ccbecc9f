/*
 * Builds the POST body for updating a product from the EditProductClickListener it belongs to,
 * sending serverid plus the same form fields as the add request.
 */
package productform;

import androidx.constraintlayout.core.state.FormResponseListener;
import androidx.constraintlayout.core.state.ProgressErrorListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class EditProductRequest extends StringRequest {

    public final EditProductClickListener owner;

    public EditProductRequest(EditProductClickListener listener, String url, FormResponseListener responseListener, ProgressErrorListener errorListener) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.owner = listener;
    }

    @Override
    public final Map getParams() {
        // Values are read and trimmed when Volley asks for the body; the category comes from the
        // activity field the listener sets just before queuing, and keys such as "retails" reach
        // the server exactly as written.
        HashMap params = new HashMap();
        EditProductClickListener owner = this.owner;
        params.put("serverid", owner.serverId);
        params.put("category", owner.activity.selectedCategoryName);
        params.put("name", owner.nameInput.getText().toString().trim());
        params.put("purchaserate", owner.purchaseRateInput.getText().toString().trim());
        params.put("mrp", owner.mrpInput.getText().toString().trim());
        params.put("wholesale", owner.wholesaleInput.getText().toString().trim());
        params.put("retails", owner.retailInput.getText().toString().trim());
        params.put("remark", owner.remarkInput.getText().toString().trim());
        params.put("tags", owner.tagsInput.getText().toString().trim());
        return params;
    }
}
