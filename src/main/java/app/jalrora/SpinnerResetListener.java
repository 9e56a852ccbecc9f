/*
 * Dialog button listener whose mode chooses the effect: 0 does nothing, 1 resets AddProduct's
 * category spinner to its first entry, and any other value does the same on EditProduct; both of
 * those then cancel the dialog.
 */
package app.jalrora;

import android.content.DialogInterface;

import com.briroria.newstyle.admin.AddProduct;
import com.briroria.newstyle.admin.EditProduct;

public final class SpinnerResetListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseActivity activity;

    public SpinnerResetListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                return;
            case 1:
                ((AddProduct) activity).categorySpinner.setSelection(0);
                // Cancelling also dismisses the dialog.
                dialogInterface.cancel();
                return;
            default:
                ((EditProduct) activity).categorySpinner.setSelection(0);
                dialogInterface.cancel();

        }
    }
}
