/*
 * Filter behind ItemAdapter's search: performFiltering builds a new list from the adapter's
 * allItems by matching a lower-cased, trimmed query as a substring. publishResults swaps that list
 * into the adapter's items and redraws. Android's Filter runs performFiltering on a worker thread
 * and publishResults on the UI thread, so only the latter touches items. A null or empty query
 * restores every item.
 */
package adapter;

import android.annotation.SuppressLint;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import catalog.ItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 matches on category; any other mode matches on category, tags or remark.
 */
public final class ItemFilter extends Filter
{

    /**
     * Must be an ItemAdapter, because every method here casts it to one.
     */
    public final RecyclerView.Adapter adapter;
    public final int         mode;

    public ItemFilter(int mode, RecyclerView.Adapter adapter)
    {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint)
    {
        switch (mode)
        {
            case 0:
                List<ItemModel> result = new ArrayList<>();
                if (constraint == null || constraint.length() == 0)
                {
                    // Reads allItems, the untouched copy, not items, so a new query searches
                    // the whole set and not the last result.
                    result.addAll(((ItemAdapter) adapter).allItems);
                }
                else
                {
                    // Both sides are lower-cased, so the match ignores case: the query " TEA "
                    // becomes "tea" and matches the category "Green Tea". A query made only of
                    // spaces trims to "", which every category contains, so all items match.
                    String searchTerm = constraint.toString().toLowerCase().trim();
                    for (ItemModel item : (ArrayList<ItemModel>) ((ItemAdapter) adapter).allItems)
                    {
                        // Every item needs a non-null category here.
                        if (item.category.toLowerCase().contains(searchTerm))
                        {
                            result.add(item);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            default:
                List<ItemModel> filteredList = new ArrayList<>();
                if (constraint == null || constraint.length() == 0)
                {
                    filteredList.addAll(((ItemAdapter) adapter).allItems);
                }
                else
                {
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (ItemModel item : (ArrayList<ItemModel>) ((ItemAdapter) adapter).allItems)
                    {
                        // An item is kept if any one of the three fields contains the query, so
                        // category, tags and remark must all be non-null.
                        if (item.category.toLowerCase().contains(filterPattern) || item.tags.toLowerCase().contains(filterPattern) || item.remark.toLowerCase().contains(filterPattern))
                        {
                            filteredList.add(item);
                        }
                    }
                }
                FilterResults resultsFiltersSubtitle = new FilterResults();
                resultsFiltersSubtitle.values = filteredList;
                return resultsFiltersSubtitle;
        }


    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void publishResults(CharSequence constraint, FilterResults results)
    {
        switch (mode)
        {
            case 0:
                ((ItemAdapter) adapter).items.clear();
                ((ItemAdapter) adapter).items.addAll((List<ItemModel>) results.values);
                ((ItemAdapter) adapter).notifyDataSetChanged();
                break;
            default:
                ((ItemAdapter) adapter).items.clear();
                ((ItemAdapter) adapter).items.addAll((List<ItemModel>) results.values);
                ((ItemAdapter) adapter).notifyDataSetChanged();
                break;
        }

    }
}
