/*
 * Click handler for one adapter row: a click plays the adapter's click animation on the view, then
 * a Handler runs an OpenScreenTask 200 ms later. The task receives this listener, so it can read
 * the adapter, position and mode fields.
 */
package adapter;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import runnables.OpenScreenTask;

public final class AdapterClickListener implements View.OnClickListener
{
    public final RecyclerView.Adapter adapter;
    public final int  position;
    public final int mode ;

    public AdapterClickListener(RecyclerView.Adapter adapter, int position, int mode)
    {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Both branches animate the view, then run an OpenScreenTask 200 ms later; only the code
        // passed differs: 5 for mode 0, 8 otherwise.
        switch (mode)
        {
            case 0:
                ((ItemAdapter) adapter).animateClick(v);
                new Handler().postDelayed(new OpenScreenTask(this, 5), 200);
                break;
            default:
                ((ItemAdapter) adapter).animateClick(v);
                new Handler().postDelayed(new OpenScreenTask(this, 8), 200);
                break;
        }

    }
}
