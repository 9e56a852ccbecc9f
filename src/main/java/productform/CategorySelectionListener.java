/*
 * Reacts to a pick in the category spinner of AddProduct in mode 0 or of EditProduct in any other
 * mode. Only position 1, the "New" header entry placed by CategoryListener, does anything: it
 * opens a dialog titled "Enter Category" with a text field. OK passes the field to
 * CategoryDialogListener, which adds the name and selects it, and Cancel goes to
 * SpinnerResetListener with the code shown. The dialog ignores back presses and outside taps, so
 * the user has to press one of the two buttons.
 */
package productform;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.briroria.newstyle.admin.AddProduct;
import com.briroria.newstyle.admin.EditProduct;

import app.jalrora.BaseActivity;
import app.jalrora.SpinnerResetListener;

public final class CategorySelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final BaseActivity owner;

    public CategorySelectionListener(BaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        BaseActivity owner = this.owner;
        int mode = this.mode;
        // position 1 is the "New" entry, which asks for a new category name
        if (position == 1) {
            AlertDialog.Builder builder;
            EditText input;
            Dialog dialog;
            switch (mode) {
                case 0:
                    AddProduct addProduct = (AddProduct) owner;
                    builder = new AlertDialog.Builder(addProduct);
                    builder.setTitle("Enter Category");
                    input = new EditText(addProduct);
                    builder.setView(input);
                    // Mode 0 here leads into CategoryDialogListener's AddProduct branch.
                    builder.setPositiveButton("OK", new CategoryDialogListener(addProduct, input, 0));
                    builder.setNegativeButton("Cancel", new SpinnerResetListener(addProduct, 1));
                    dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;

                default:
                    EditProduct editProduct = (EditProduct) owner;
                    builder = new AlertDialog.Builder(editProduct);
                    builder.setTitle("Enter Category");
                    input = new EditText(editProduct);
                    builder.setView(input);
                    // Mode 1 falls into CategoryDialogListener's non-zero branch, which casts the
                    // owner to EditProduct.
                    builder.setPositiveButton("OK", new CategoryDialogListener(editProduct, input, 1));
                    builder.setNegativeButton("Cancel", new SpinnerResetListener(editProduct, 2));
                    dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
            }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
