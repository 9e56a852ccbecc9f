/*
 * Deferred navigation step. Code 4 treats owner as the splash activity. Every other code treats
 * owner as an AdapterClickListener and reads the tapped row from its adapter's items at the
 * listener's position. Code 5 passes only the category name, and any other code copies the
 * product's fields into extras for the edit form.
 */
package runnables;

import android.app.Activity;
import android.content.Intent;

import adapter.AdapterClickListener;
import adapter.ItemAdapter;

import catalog.ItemModel;

import com.briroria.newstyle.admin.EditProduct;
import com.briroria.newstyle.categroy.CategoryactivityBriroria;
import com.briroria.newstyle.item.ItemsActivityBriroria;

/**
 * Opens the next screen, chosen by code: 4 leaves the splash for the category list, 5 opens the
 * tapped category's items, 8 opens the tapped product in the edit form.
 */
public final class OpenScreenTask implements Runnable
{
    public final Object owner;
    public final int code;

    public OpenScreenTask(Object owner, int code)
    {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run()
    {
        if (code == 4)
        {
            Activity splash = (Activity) owner;
            splash.startActivity(new Intent(splash, CategoryactivityBriroria.class));
            // Finishing the splash keeps it off the back stack.
            splash.finish();
            return;
        }
        AdapterClickListener listener = (AdapterClickListener) owner;
        ItemAdapter adapter = (ItemAdapter) listener.adapter;
        // position must still index items when this runs; if the list changed after the tap, a
        // different row is opened or IndexOutOfBoundsException is thrown.
        ItemModel item = (ItemModel) adapter.items.get(listener.position);
        Intent intent;
        if (code == 5)
        {
            intent = new Intent(adapter.activity, ItemsActivityBriroria.class);
            intent.putExtra("category", item.category);
        }
        else
        {
            intent = new Intent(adapter.activity, EditProduct.class);
            // The id travels as a string, so product 12 arrives at the edit screen as "12".
            intent.putExtra("id", String.valueOf(item.id));
            intent.putExtra("name", item.name);
            intent.putExtra("category", item.category);
            intent.putExtra("mrp", item.mrp);
            intent.putExtra("purchaserate", item.purchaseRate);
            intent.putExtra("retailrate", item.retailRate);
            intent.putExtra("remarks", item.remark);
            intent.putExtra("tags", item.tags);
            intent.putExtra("wholesalerate", item.wholesaleRate);
        }
        adapter.activity.startActivity(intent);
    }
}
