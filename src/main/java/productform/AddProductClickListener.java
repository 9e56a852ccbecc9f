/*
 * Handles the add-product submit button. It records the spinner's selected category on the
 * AddProduct activity and rejects the "Select category" header entry with a snackbar. Otherwise it
 * shows progress and queues an AddProductRequest on the activity's request queue. The request
 * reads the category and the text inputs held here when its body is built, so the values sent are
 * those present at that moment. The numbers given to FormResponseListener and
 * ProgressErrorListener choose their behaviour and are passed as given.
 */
package productform;

import android.view.View;

import androidx.constraintlayout.core.state.FormResponseListener;
import androidx.constraintlayout.core.state.ProgressErrorListener;

import com.google.android.material.textfield.TextInputEditText;
import com.briroria.newstyle.admin.AddProduct;

import app.jalrora.BaseActivity;
import app.jalrora.RequestQueueHelper;

public final class AddProductClickListener implements View.OnClickListener {
    public final AddProduct activity;
    public final TextInputEditText nameInput;
    public final TextInputEditText purchaseRateInput;
    public final TextInputEditText mrpInput;
    public final TextInputEditText wholesaleInput;
    public final TextInputEditText retailInput;
    public final TextInputEditText remarkInput;
    public final TextInputEditText tagsInput;

    public AddProductClickListener(AddProduct activity, TextInputEditText nameInput, TextInputEditText purchaseRateInput, TextInputEditText mrpInput, TextInputEditText wholesaleInput, TextInputEditText retailInput, TextInputEditText remarkInput, TextInputEditText tagsInput) {
        this.activity = activity;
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
        AddProduct activity = this.activity;
        // Stored on the activity rather than in a local variable, because
        // AddProductRequest.getParams reads the category from there.
        activity.selectedCategoryName = activity.categorySpinner.
                getSelectedItem().toString().trim();

        String name = activity.selectedCategoryName;
        // "Select category" is the header entry at position 0 that CategoryListener puts first in
        // the list.
        if (name.equalsIgnoreCase("Select category")) {
            BaseActivity.dismissProgress();
            BaseActivity.showSnackbar(activity, "Please select category");
        } else {
            BaseActivity.showProgress(activity);
            String url = BaseActivity.addProductUrl;
            FormResponseListener listener = new FormResponseListener(this, 7);
            ProgressErrorListener errorListener = new ProgressErrorListener(14);
            AddProductRequest request = new AddProductRequest(this,
                    url, listener, errorListener);
            RequestQueueHelper.getQueue(activity).
                    add(request);
        }
    }
}
