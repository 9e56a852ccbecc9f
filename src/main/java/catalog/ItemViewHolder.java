/*
 * Looks up each text view of a product row once, when the holder is created. Binding a recycled
 * row then only sets text on the stored references, with no repeated view searches.
 */
package catalog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.R;

/**
 * Holds the text views of an R.layout.item1 product row.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder
{
    public final TextView nameView;
    public final TextView subtitleView;
    public final TextView purchaseRateView;
    public final TextView mrpView;
    public final TextView wholesaleView;
    public final TextView retailView;
    public final TextView remarkView;
    public final TextView codeView;

    public ItemViewHolder(View itemView)
    {
        super(itemView);

        // findViewById returns null for an id that the inflated layout lacks, so any field can be
        // null if this holder wraps a different row layout.
        nameView = itemView.findViewById(R.id.nameView);
        subtitleView = itemView.findViewById(R.id.subtitleView);
        purchaseRateView = itemView.findViewById(R.id.purchaseRateView);
        mrpView = itemView.findViewById(R.id.mrpView);
        wholesaleView = itemView.findViewById(R.id.wholesaleView);
        retailView = itemView.findViewById(R.id.retailView);
        remarkView = itemView.findViewById(R.id.remarkView);
        codeView = itemView.findViewById(R.id.codeView);
    }
}
