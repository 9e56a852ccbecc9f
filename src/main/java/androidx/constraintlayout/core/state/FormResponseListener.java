/*
 * One callback object serves both as a Volley response listener for the product form requests and
 * as an activity-result callback, and its mode picks the behaviour. On a reply it takes the form
 * activity from the click listener that sent the request. It then hides the global progress
 * indicator, toasts the reply text and finishes the form.
 */
package androidx.constraintlayout.core.state;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;

import app.jalrora.BaseActivity;
import productform.AddProductClickListener;
import productform.DeleteProductClickListener;
import productform.EditProductClickListener;

/**
 * Mode 6 is BaseActivity's activity-result callback, which does nothing. Modes 7, 8 and 9 take the
 * reply to an add, update or delete: the server's text is shown and the form closes.
 */
public final class FormResponseListener implements Response.Listener, ActivityResultCallback {
    public final Object owner;
    public final int mode;

    public FormResponseListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        Activity form;
        switch (mode) {
            case 7:
                form = ((AddProductClickListener) owner).activity;
                break;
            case 8:
                form = ((EditProductClickListener) owner).activity;
                break;
            // Every mode other than 7 and 8 ends up here, so owner must be a
            // DeleteProductClickListener or this cast throws ClassCastException.
            default:
                form = ((DeleteProductClickListener) owner).activity;
        }
        BaseActivity.dismissProgress();
        // String.valueOf turns a null response into the text null instead of throwing.
        Toast.makeText(form, String.valueOf(response), Toast.LENGTH_SHORT).show();
        form.finish();
    }

    @Override
    public void onActivityResult(Object result) {
    }
}
