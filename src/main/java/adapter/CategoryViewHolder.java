/*
 * Keeps a category row's TextView, looked up once when the holder is built, so each bind can set
 * its text without searching again.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder
{
    public final TextView categoryView;

    public CategoryViewHolder(View itemView)
    {
        super(itemView);

        categoryView = itemView.findViewById(R.id.category);
    }
}
