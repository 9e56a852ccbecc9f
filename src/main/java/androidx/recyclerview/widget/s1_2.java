package androidx.recyclerview.widget;

/**
 * An entry in PositionTracker's position table; a is its position.
 */
public final class s1_2
{
    public int a;
}
