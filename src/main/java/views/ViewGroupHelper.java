package views;

import android.view.ViewGroup;

public final class ViewGroupHelper
{
    public static void refresh(ViewGroup viewGroup)
    {
        viewGroup.invalidate();
    }
}
