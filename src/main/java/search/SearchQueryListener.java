/*
 * Query listener that passes every change and every submit of the query to the product adapter's
 * filter.
 */
package search;

import androidx.appcompat.widget.SearchView;

import com.briroria.newstyle.item.ItemsActivityBriroria;

/**
 * Filters the product list with each change or submit of the query, once the list has loaded.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ItemsActivityBriroria activity;

    public SearchQueryListener(ItemsActivityBriroria activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting uses the same path as typing, so pressing search filters exactly as the last
        // keystroke did.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (activity.adapter != null) {
            activity.adapter.getFilter().filter(newText);
        }
        // Returns true even before the adapter exists, so a query typed during loading is treated
        // as handled and simply ignored.
        return true;
    }
}
