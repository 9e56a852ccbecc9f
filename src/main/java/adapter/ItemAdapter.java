/*
 * RecyclerView adapter that shows ItemModel objects in one of two layouts: mode 0 shows category
 * rows, and any other mode shows full item rows with prices, remark and date. It keeps items, the
 * list on screen, and allItems, a copy taken at construction that its ItemFilter searches; the
 * filter rewrites items and refreshes the view. Each bound row gets an AdapterClickListener
 * carrying its position, and that listener calls back into animateClick.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.jalrora.BaseActivity;

import catalog.ItemModel;
import catalog.ItemViewHolder;

import com.briroria.R;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerView.Adapter implements Filterable
{
    public final int mode;
    public final Activity activity;
    /**
     * The caller's own list, assigned without copying, so when the filter clears and refills it
     * the caller's list changes as well.
     */
    public final ArrayList items;
    public final ItemFilter filter;
    /**
     * Snapshot of the starting items; nothing shown here updates it, so items added to the
     * caller's list later are not searched by the filter.
     */
    public final ArrayList allItems;

    public  ItemAdapter(BaseActivity activity, ArrayList items, int mode)
    {
        this.mode = mode;
        // Mode 1 gets the filter that matches category, tags or remark; every other mode, 0
        // included, gets the category-only filter. The other fields are set the same way in both
        // branches.
        switch (mode)
        {
            case 1:
                this.filter = new ItemFilter(1, this);
                this.activity = activity;
                this.items = items;
                this.allItems = new ArrayList<>( items);
                break;
            default:
                this.filter = new ItemFilter(0, this);
                this.activity = activity;
                this.items = items;
                this.allItems = new ArrayList<>( items);
                break;
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // onBindViewHolder casts the holder by the same mode rule, so the two switches must stay
        // in step or binding throws ClassCastException.
        switch (mode)
        {
            case 0:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.category, parent, false);
                return new CategoryViewHolder(v1);
            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item1, parent, false);
                return new ItemViewHolder(v);
        }

    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        switch  (mode)
        {
            case 0:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                // Prefixing "" turns a null category into the text "null" rather than failing.
                categoryViewHolder.categoryView.setText("" + ((ItemModel) items.get(position)).category);
                categoryViewHolder.itemView.setOnClickListener(new AdapterClickListener(this, position, 0));
                break;
            default:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.nameView.setText("" + ((ItemModel) items.get(position)).name);
                itemViewHolder.subtitleView.setText(((ItemModel) items.get(position)).category);
                itemViewHolder.purchaseRateView.setText("Purchase rate: ₹" + ((ItemModel) items.get(position)).purchaseRate);
                itemViewHolder.mrpView.setText("MRP: ₹" + ((ItemModel) items.get(position)).mrp);
                itemViewHolder.wholesaleView.setText("Wholesale: ₹" + ((ItemModel) items.get(position)).wholesaleRate);
                itemViewHolder.retailView.setText("Retail: ₹" + ((ItemModel) items.get(position)).retailRate);
                itemViewHolder.remarkView.setText("Remark: " + ((ItemModel) items.get(position)).remark);
                itemViewHolder.codeView.setText(((ItemModel) items.get(position)).date);
                // Mode 1 is passed whatever the adapter's own mode is, so item-row clicks take the
                // listener's non-zero branch.
                itemViewHolder.itemView.setOnClickListener(new AdapterClickListener(this, position, 1));
                break;
        }

    }

    @Override
    public int getItemCount()
    {
        switch (mode)
        {
            case 0:
                return items.size();
            default:
                return items.size();
        }

    }

    @Override
    public Filter getFilter()
    {
        return filter;
    }

    @Override
    public int getItemViewType(int position)
    {
        switch (mode)
        {
            case 0:
                // Returning the position gives each row its own view type, so RecyclerView only
                // reuses a holder for the same position; onCreateViewHolder ignores viewType, so
                // this affects recycling alone.
                return position;
            default:
                return position;
        }
    }

    /**
     * Loads the clickaniamtion animation with the activity as context and plays it on the tapped
     * view; both modes do the same. AdapterClickListener calls this before scheduling its delayed
     * task.
     */
    public void animateClick(View view)
    {
        switch (mode)
        {
            case 0:
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.clickaniamtion));
                break;
            default:
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.clickaniamtion));
                break;
        }
    }
}
