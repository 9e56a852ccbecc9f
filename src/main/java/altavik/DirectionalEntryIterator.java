/*
 * An EntryIterator over the entries from start to end that also carries a walking direction fixed
 * when it is built.
 */
package altavik;

/**
 * direction 0 walks next links. Any other value walks previous links.
 */
public final class DirectionalEntryIterator extends EntryIterator {

    public final int direction;

    public DirectionalEntryIterator(ListEntry start, ListEntry end, int direction) {
        super(start, end);
        this.direction = direction;
    }
}
