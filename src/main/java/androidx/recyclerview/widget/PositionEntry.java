/*
 * Mutable holder for a single int position, which starts at 0.
 */
package androidx.recyclerview.widget;

/**
 * An entry in PositionTracker's position table.
 */
public final class PositionEntry
{
    public int position;
}
