/*
 * Multi-purpose object whose mode and two untyped fields, data and extra, mean something different
 * to each method. As a position tracker, data is an int array of slots where -1 means empty, and
 * extra is a list of PositionEntry markers; ensureCapacity, insertGap, removeGap and pollIndex
 * shift the slots and markers together. Other constructors pair int and float arrays, or hold an
 * Intent and options, a pending-task set, a swipe layout, or a request helper and Handler. Each
 * method casts the fields, so the object must be built with the constructor matching the methods
 * later called.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.PositionEntry;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.jalrora.BaseActivity;
import app.jalrora.RequestQueueHelper;

import com.briroria.newstyle.item.ItemsActivityBriroria;

import callbacks.ResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import handlers.FailureRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pending.PendingTasks;

import results.ResultRunnable;
import results.TaskResult;

/**
 * General-purpose holder; what data and extra hold depends on the constructor used.
 */
public final class PositionTracker implements OnCompleteListener, ResultCallback, SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Only onRefresh reads this, to tell mode 6 from the rest; every other method goes by what the
     * constructor put in data and extra.
     */
    public final int mode;

    public Object data;
    public Object extra;

    public PositionTracker()
    {
        this.mode = 4;
    }

    /**
     * Copies the lists into parallel primitive arrays. multipliers needs at least as many elements
     * as breakingPoints, and each element must be a non-null Integer or Float, or the unboxing
     * cast fails.
     */
    public PositionTracker(ArrayList breakingPoints, ArrayList multipliers)
    {
        this.mode = 1;

        final int size = breakingPoints.size();

        this.data = new int[size];

        this.extra = new float[size];

        for (int i = 0; i < size; i++)
        {
            ((int[]) this.data)[i] = (Integer) breakingPoints.get(i);

            ((float[]) this.extra)[i] = (Float) multipliers.get(i);
        }
    }

    public PositionTracker(Object data, Object extra, int mode)
    {
        this.mode = mode;
        this.data = data;
        this.extra = extra;
    }

    public PositionTracker(BaseActivity activity, SwipeRefreshLayout swipeRefreshLayout, int mode)
    {
        this.mode = mode;
        this.extra = activity;
        this.data = swipeRefreshLayout;
    }

    /**
     * Marks every slot empty but keeps the array length; setting extra to null discards all
     * PositionEntry markers.
     */
    public void clear()
    {
        if (this.data != null)
        {
            Arrays.fill((int[]) this.data, -1);
        }
        this.extra = null;
    }

    /**
     * Makes index capacity valid. A null array gets max(capacity, 10) + 1 slots, so capacity 4
     * gives 11. Otherwise the length doubles until it exceeds capacity: length 11 and capacity 30
     * gives 22, then 44. Old slots keep their values and new ones are -1.
     */
    public void ensureCapacity(int capacity)
    {
        if (this.data == null)
        {
            // at least 10 slots
            int[]newIntArray = new int[Math.max(capacity, 10) + 1];
            this.data = newIntArray;
            Arrays.fill((int[]) this.data, -1);
        }
        else if (capacity >= ((int[]) this.data).length)
        {
            // Keeps the old array so its contents can be copied after data points to the larger
            // one.
            int[]newArray = (int[]) this.data;
            int newCapacity = ((int[]) this.data).length;
            while (newCapacity <= capacity)
            {
                newCapacity *= 2;
            }
            int[]copy = new int[newCapacity];
            this.data =copy;
            System.arraycopy(newArray, 0, (int[]) this.data, 0, newArray.length);
            Arrays.fill((int[]) this.data, newArray.length, ((int[]) this.data).length, -1);
        }
    }

    // Drops the tracked item at position, clears the slots up to the next tracked item
    // (or to the end) and returns the end of the cleared range.
    public int pollIndex(int position)
    {
        if (this.data == null)
        {
            return -1;
        }
        else if (position >= ((int[]) this.data).length)
        {
            return -1;
        }
        else
        {
            int nextIndex = -1;

            // extra must be a List of PositionEntry objects or null.
            if (this.extra != null)
            {
                PositionEntry entry = null;
                List<PositionEntry> entries = (List<PositionEntry>) this.extra;
                if (entries != null)
                {
                    // Scans from the end, so the last entry at position is the one removed.
                    for (int i = entries.size() - 1; i >= 0; i--)
                    {
                        PositionEntry candidate = entries.get(i);
                        if (candidate.position == position)
                        {
                            entry = candidate;
                            break;
                        }
                    }
                }
                if (entry != null)
                {
                    entries.remove(entry);
                }
                // The entry at position was already removed above, so this finds the next entry at
                // or past it, which may share the same position.
                int laterIndex = -1;
                int size = entries.size();
                // Takes the first entry, in list order, at or past position and removes it as
                // well.
                for (int i = 0; i < size;i++)
                {
                    if (entries.get(i).position >= position)
                    {
                        laterIndex = i;
                        break;
                    }
                }
                if ( laterIndex != -1)
                {
                    PositionEntry later = entries.get(laterIndex);
                    entries.remove(laterIndex);
                    nextIndex = later.position;
                }
            }
            // No later entry: clear from position to the end and return the array length.
            if (nextIndex == -1)
            {
                Arrays.fill((int[]) this.data, position, ((int[]) this.data).length, -1);
                return ((int[]) this.data).length;
            }
            // The range includes the entry's own slot. With position 2 and an entry at 5, slots
            // 2 to 5 become -1 and 6 is returned.
            nextIndex++;
            Arrays.fill((int[]) this.data, position, nextIndex, -1);
            return nextIndex;
        }
    }

    /**
     * data must hold the Intent, and extra the start options Bundle or null. The Uri is written
     * into the stored Intent itself, so it stays set for later launches.
     */
    public void launchIntent(Context context, Uri data)
    {
        ((Intent) this.data).setData(data);
        ContextCompat.startActivity(context, (Intent) this.data, (Bundle) this.extra);
    }

    /**
     * Opens count empty slots at position. With position 2 and 3 slots, slot 2 moves
     * to 5 and slots 2 to 4 become -1.
     */
    public void insertGap(int position, int count)
    {
        if (this.data != null)
        {
            // Nothing happens for a null array or a position at or past the array end.
            if (position < ((int[]) this.data).length)
            {
                int end = position + count;
                // After growing, the copy length is measured on the new array, so the values in
                // its last count slots are shifted out and lost.
                ensureCapacity(end);
                System.arraycopy((int[]) this.data, position, (int[]) this.data, end, ((int[]) this.data).length - position - count);
                Arrays.fill((int[]) this.data, position, end, -1);
                List<PositionEntry> entries = (List<PositionEntry>) this.extra;
                if (entries != null)
                {
                    for (int i = entries.size() - 1; i >= 0; i--)
                    {
                        PositionEntry entry = entries.get(i);
                        // Markers at or after the gap move with their slots; markers before it
                        // stay put.
                        if (entry.position >= position)
                        {
                            entry.position += count;
                        }
                    }
                }
            }
        }
    }
    /**
     * Closes count slots at position. With position 2 and 3 slots, slot 5 moves to 2
     * and the last 3 slots become -1.
     */
    public void removeGap(int position, int count)
    {
        if (this.data != null)
        {
            if (position < ((int[]) this.data).length)
            {
                int end = position + count;
                ensureCapacity(end);
                // The copy length, length - end, covers every slot after the removed range and
                // moves it down by count.
                System.arraycopy((int[]) this.data, end, (int[]) this.data, position, ((int[]) this.data).length - position - count);
                Arrays.fill((int[]) this.data, ((int[]) this.data).length - count, ((int[]) this.data).length, -1);
                List<PositionEntry> entries = (List<PositionEntry>) this.extra;
                if (entries != null)
                {
                    for (int i = entries.size() - 1; i >= 0; i--)
                    {
                        PositionEntry entry = entries.get(i);
                        int offset = entry.position;
                        // Markers inside the removed range are dropped, and later ones move down
                        // by count: with position 2 and count 3, a marker at 3 is removed and one
                        // at 7 becomes 4.
                        if (offset >= position)
                        {
                            if (offset < end)
                            {
                                entries.remove(i);
                            }
                            else
                            {
                                entry.position = offset - count;
                            }
                        }
                    }
                }
            }
        }

    }
    /**
     * Three-stop form: the values a, b and c are paired with multipliers 0, 0.5 and 1.
     */
    public PositionTracker(int a, int b, int c)
    {
        this.mode = 1;

        this.data = new int[]{a, b, c};

        this.extra = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * Two-stop form: a is paired with multiplier 0 and b with 1.
     */
    public PositionTracker(int a, int b)
    {
        this.mode = 1;

        this.data = new int[]{a, b};

        this.extra = new float[]{0.0F, 1.0F};
    }

    /**
     * Completion listener: when the task finishes, the TaskCompletionSource in extra is removed
     * from the PendingTasks in data. The removal runs under that object's lock, so completions on
     * different threads don't change the set at the same time.
     */
    @Override
    public void onComplete(@NonNull Task task)
    {
        PendingTasks fetchTask = (PendingTasks) this.data;
        TaskCompletionSource taskSource = (TaskCompletionSource) this.extra;
        synchronized (fetchTask.lock)
        {
            fetchTask.sources.remove(taskSource);
        }
    }

    /**
     * Pull to refresh: mode 6 resends the category request, mode 7 reloads the items; then the
     * indicator in data stops.
     */
    @Override
    public void onRefresh()
    {
        if (this.mode == 6)
        {
            // Mode 6 needs a BaseActivity in extra; any other mode needs an ItemsActivityBriroria
            // there.
            BaseActivity.sendRequest((BaseActivity) this.extra, BaseActivity.allCategoriesUrl, new RequestQueueHelper(this.extra, 23));
        }
        else
        {
            ((ItemsActivityBriroria) this.extra).loadItems();
        }
        ((SwipeRefreshLayout) this.data).setRefreshing(false);
    }

    /**
     * Code 0 counts as success and posts a ResultRunnable with the result value; any other code
     * posts a FailureRunnable with that code. Both are posted to the Handler in extra, so they run
     * on its thread, and data must hold the RequestQueueHelper.
     */
    public void dispatchEvent(TaskResult taskExecutionInfo)
    {
        boolean createEvent = taskExecutionInfo.code == 0;
        if (createEvent)
        {
            RequestQueueHelper requestQueue = (RequestQueueHelper) this.data;
            ((Handler) this.extra).post(new ResultRunnable(this, requestQueue, taskExecutionInfo.value, 0));
        }
        else
        {
            RequestQueueHelper requestQueue = (RequestQueueHelper) this.data;
            ((Handler) this.extra).post(new FailureRunnable(this, requestQueue, taskExecutionInfo.code));
        }
    }
}
