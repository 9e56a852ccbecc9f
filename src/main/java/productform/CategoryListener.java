/*
 * Turns a server response into the items of the category spinner. The response string is parsed as
 * a JSON array; if parsing fails, the progress indicator is dismissed and nothing else changes.
 * Otherwise the two header entries are appended to the activity's categories list, followed by
 * each element's "category" string, and the position of the name matching categoryName, ignoring
 * case, is recorded. A fresh ArrayAdapter is then installed on the spinner at that position.
 * Because the code appends, the list is expected to start empty.
 */
package productform;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.volley.Response;
import com.briroria.newstyle.admin.AddProduct;
import com.briroria.newstyle.admin.EditProduct;

import java.util.ArrayList;

import org.json.JSONArray;

import app.jalrora.BaseActivity;

/**
 * Fills the category spinner from a JSON array response. mode 0 targets AddProduct; any other
 * value targets EditProduct.
 */
public final class CategoryListener implements Response.Listener {

    public final int mode;
    public final BaseActivity owner;
    public final String categoryName;
    public final Spinner spinner;

    public CategoryListener(BaseActivity owner, String categoryName, Spinner spinner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.categoryName = categoryName;
        this.spinner = spinner;
    }

    @Override
    public final void onResponse(Object response) {
        // Counts array elements; element i ends up at spinner position i+2.
        int index = 0;
        String category = this.categoryName;
        Spinner spinner = this.spinner;
        ArrayAdapter adapter;
        switch (this.mode) {
            case 0: {
                AddProduct product = (AddProduct) this.owner;
                String str = (String) response;
                JSONArray array;
                try {
                    array = new JSONArray(str);
                } catch (Exception ignored) {
                    BaseActivity.dismissProgress();
                    return;
                }

                ArrayList categories = product.categories;

                try {
                    categories.add("Select category");
                    categories.add("New");
                    while (index < array.length()) {
                        String obj = array.getJSONObject(index).getString("category");
                        // Example: categoryName "Shoes" with elements Bags and shoes gives the
                        // list Select category, New, Bags, shoes and a selectedCategory of 3; if
                        // several names match, the last one wins, and with no match
                        // selectedCategory keeps its earlier value.
                        if (obj.equalsIgnoreCase(category)) {
                            // the two header entries come before the loaded categories
                            product.selectedCategory = 2 + index;
                        }
                        categories.add(obj);
                        ++index;
                    }

                    // Built only after the loop, so a missing or non-string "category" in any
                    // element skips the adapter setup; the exception is swallowed, while the
                    // headers and earlier names stay in the list.
                    product.categoryAdapter = new ArrayAdapter(product, android.R.layout.simple_spinner_item, categories);
                    adapter = product.categoryAdapter;
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(product.categoryAdapter);
                    spinner.setSelection(product.selectedCategory);
                } catch (Exception ignored) {
                }

                // Reached both after success and after a swallowed error, so once the array has
                // parsed, the progress indicator closes either way.
                BaseActivity.dismissProgress();
                return;
            }

            default: {
                // Same steps as mode 0, applied to the EditProduct activity's list, adapter and
                // selection.
                EditProduct product = (EditProduct) this.owner;
                String str = (String) response;
                JSONArray array;
                try {
                    array = new JSONArray(str);
                } catch (Exception ignored) {
                    BaseActivity.dismissProgress();
                    return;
                }

                ArrayList categories = product.categories;

                try {
                    categories.add("Select category");
                    categories.add("New");
                    while (index < array.length()) {
                        String obj = array.getJSONObject(index).getString("category");
                        if (obj.equalsIgnoreCase(category)) {
                            product.selectedCategory = 2 + index;
                        }
                        categories.add(obj);
                        ++index;
                    }

                    product.categoryAdapter = new ArrayAdapter(product, android.R.layout.simple_spinner_item, categories);
                    adapter = product.categoryAdapter;
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(product.categoryAdapter);
                    spinner.setSelection(product.selectedCategory);
                } catch (Exception ignored) {
                }

                BaseActivity.dismissProgress();
                return;
            }
        }
    }
}
