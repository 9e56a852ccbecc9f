/*
 * Handles the delete button on EditProduct. It shows a short toast built from the product's server
 * id, shows progress and queues a DeleteProductRequest that posts that id. No confirmation step
 * comes first, so a single click sends the deletion. The numbers passed to the two listeners
 * choose their behaviour and are used as given.
 */
package productform;

import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.state.FormResponseListener;
import androidx.constraintlayout.core.state.ProgressErrorListener;

import com.briroria.newstyle.admin.EditProduct;

import app.jalrora.BaseActivity;
import app.jalrora.RequestQueueHelper;

import util.ViewGroupUtils;

public final class DeleteProductClickListener implements View.OnClickListener {
    public final EditProduct activity;
    public final String serverId;

    public DeleteProductClickListener(EditProduct activity, String serverId) {
        this.activity = activity;
        this.serverId = serverId;
    }

    @Override
    public final void onClick(View view) {
        String id = this.serverId;
        String msg = ViewGroupUtils.appendText(new StringBuilder(), id, "");
        EditProduct activity = this.activity;
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        BaseActivity.showProgress(activity);
        String url = BaseActivity.deleteProductUrl;
        FormResponseListener listener = new FormResponseListener(this, 9);
        ProgressErrorListener errorListener = new ProgressErrorListener(17);
        DeleteProductRequest request = new DeleteProductRequest(this, url, listener, errorListener);
        RequestQueueHelper.getQueue(activity).add(request);
    }
}
