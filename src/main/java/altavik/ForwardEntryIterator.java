/*
 * Steps through an EntryList by remembering the last entry it returned and reading that entry's
 * next link only when asked, so it follows the list as it stands at each call. The first flag
 * marks that nothing has been returned yet, and in that state the list's current head is used.
 */
package altavik;

import java.util.Iterator;

/**
 * Walks from head along next links.
 */
public final class ForwardEntryIterator extends EntryListener implements Iterator {

    public ListEntry lastReturned;
    public final EntryList list;
    public boolean first = true;

    public ForwardEntryIterator(EntryList list) {
        this.list = list;
    }

    @Override
    public final void onEntryRemoved(ListEntry removed) {
        // Steps back to the predecessor, whose next link points past the removed entry once it is
        // unlinked; with no predecessor, the walk restarts from the new head.
        ListEntry current = this.lastReturned;
        if (removed == current) {
            this.lastReturned = current.previous;
            this.first = this.lastReturned == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.first) {
            return this.list.head != null;
        } else {
            ListEntry current = this.lastReturned;
            return !(current == null || current.next == null);
        }
    }

    @Override
    public final Object next() {
        ListEntry result = null;
        if (this.first) {
            this.first = false;
            result = this.list.head;
        } else {
            ListEntry current = this.lastReturned;
            if (current != null) {
                result = current.next;
            }
        }

        this.lastReturned = result;
        return result;
    }
}
