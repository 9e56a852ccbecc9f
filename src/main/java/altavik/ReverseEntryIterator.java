package altavik;

/**
 * direction 0 walks next links. Any other value walks previous links.
 */
public final class ReverseEntryIterator extends EntryIterator {

    public final int direction;

    public ReverseEntryIterator(ListEntry head, ListEntry currentHead, int type) {
        super(head, currentHead);
        this.direction = type;
    }
}
