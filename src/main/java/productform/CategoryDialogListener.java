/*
 * OK handler for the "Enter Category" dialog that CategorySelectionListener opens. It appends the
 * typed text to the category list of an AddProduct activity in mode 0, or of an EditProduct
 * activity in any other mode. It then tells the spinner's adapter the data changed, selects the
 * new last entry and closes the dialog.
 */
package productform;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.briroria.newstyle.admin.AddProduct;
import com.briroria.newstyle.admin.EditProduct;

import java.util.ArrayList;

import app.jalrora.BaseActivity;

public final class CategoryDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseActivity owner;
    public final EditText input;

    public CategoryDialogListener(BaseActivity owner, EditText input, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList categories;
        EditText text;
        BaseActivity activity;
        switch (this.mode) {
            case 0:
                activity = this.owner;
                text = this.input;
                AddProduct addProduct = (AddProduct) activity;
                categories = addProduct.categories;
                // Added as typed, with no trimming and no check for an existing name, so an empty
                // or repeated name becomes its own entry.
                categories.add(text.getText().toString());
                ArrayAdapter addAdapter = addProduct.categoryAdapter;
                addAdapter.notifyDataSetChanged();
                // The new name is the last item, so size-1 selects it; for example, with 5 items
                // the spinner moves to position 4.
                addProduct.categorySpinner.setSelection(addProduct.categories.size() - 1);
                dialog.cancel();
                break;

            default:
                activity = this.owner;
                text = this.input;
                EditProduct editProduct = (EditProduct) activity;
                categories = editProduct.categories;
                categories.add(text.getText().toString());
                ArrayAdapter editAdapter = editProduct.categoryAdapter;
                editAdapter.notifyDataSetChanged();
                editProduct.categorySpinner.setSelection(editProduct.categories.size() - 1);
                dialog.cancel();
        }
    }
}
