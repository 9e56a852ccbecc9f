/*
 * Handles the save button on EditProduct. It shows progress and stores the spinner's selected
 * category on the activity. It then either rejects the "Select category" header entry or queues an
 * EditProductRequest. The request carries serverId together with the text inputs held here and
 * reads them when its body is built, so the values sent are those present at that moment. The
 * numbers given to the two listeners are passed as given.
 */
package productform;

import android.view.View;

import androidx.constraintlayout.core.state.FormResponseListener;
import androidx.constraintlayout.core.state.ProgressErrorListener;

import com.google.android.material.textfield.TextInputEditText;
import com.briroria.newstyle.admin.EditProduct;

import app.jalrora.BaseActivity;
import app.jalrora.RequestQueueHelper;

public final class EditProductClickListener implements View.OnClickListener {
    public final EditProduct activity;
    public final String serverId;
    public final TextInputEditText nameInput;
    public final TextInputEditText purchaseRateInput;
    public final TextInputEditText mrpInput;
    public final TextInputEditText wholesaleInput;
    public final TextInputEditText retailInput;
    public final TextInputEditText remarkInput;
    public final TextInputEditText tagsInput;

    public EditProductClickListener(EditProduct activity, String serverId, TextInputEditText nameInput, TextInputEditText purchaseRateInput, TextInputEditText mrpInput, TextInputEditText wholesaleInput, TextInputEditText retailInput, TextInputEditText remarkInput, TextInputEditText tagsInput) {
        this.activity = activity;
        this.serverId = serverId;
        this.nameInput = nameInput;
        this.purchaseRateInput = purchaseRateInput;
        this.mrpInput = mrpInput;
        this.wholesaleInput = wholesaleInput;
        this.retailInput = retailInput;
        this.remarkInput = remarkInput;
        this.tagsInput = tagsInput;
    }

    @Override
    public final void onClick(View view) {
        EditProduct activity = this.activity;
        // Progress appears before the category check, so the rejection branch has to dismiss it
        // again.
        BaseActivity.showProgress(activity);
        // Stored on the activity because EditProductRequest.getParams reads the category from
        // there.
        activity.selectedCategoryName = activity.categorySpinner.getSelectedItem().toString().trim();
        String name = activity.selectedCategoryName;
        if (name.equalsIgnoreCase("Select category")) {
            BaseActivity.dismissProgress();
            BaseActivity.showSnackbar(activity, "Please select category");
        } else {
            String url = BaseActivity.updateProductUrl;
            FormResponseListener listener = new FormResponseListener(this, 8);
            ProgressErrorListener errorListener = new ProgressErrorListener(16);
            EditProductRequest request = new EditProductRequest(this, url, listener, errorListener);
            RequestQueueHelper.getQueue(activity).add(request);
        }
    }
}
