/*
 * Walks a span of list entries from a start entry to an end entry and keeps that span usable when
 * entries are removed during the walk. The owning list calls onEntryRemoved before it unlinks the
 * entry, so the removed entry's links still reach its neighbours while the iterator steps past it.
 * The direction comes from the DirectionalEntryIterator subclass: 0 follows next links and any
 * other value follows previous links.
 */
package altavik;

import java.util.Iterator;

public abstract class EntryIterator extends EntryListener implements Iterator {

    public ListEntry end;
    /**
     * Entry that the next call to next() returns; null means the walk is over.
     */
    public ListEntry nextEntry;

    public EntryIterator(ListEntry start, ListEntry last) {
        this.end = last;
        this.nextEntry = start;
    }

    @Override
    public final void onEntryRemoved(ListEntry removed) {
        // Removing an entry that is both the pending one and the end ends the walk at once; for
        // example, with nextEntry=C and end=C, removing C leaves both null.
        if (this.end == removed && removed == this.nextEntry) {
            this.nextEntry = null;
            this.end = null;
        }

        if (this.end == removed) {
            ListEntry replacement;
            // direction 0 walks via next, so the end moves back to the previous entry
            switch (((DirectionalEntryIterator) this).direction) {
                case 0:
                    replacement = this.end.previous;
                    break;
                default:
                    replacement = this.end.next;
            }

            this.end = replacement;
        }

        if (this.nextEntry == removed) {
            this.nextEntry = this.advance();
        }
    }

    public final ListEntry advance() {
        ListEntry current = this.nextEntry;
        // Returns null once the end entry itself has been handed out, and also when the end has
        // been cleared.
        if (current != this.end && this.end != null) {
            ListEntry following;
            switch (((DirectionalEntryIterator) this).direction) {
                case 0:
                    following = current.next;
                    break;
                default:
                    following = current.previous;
            }

            return following;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.nextEntry != null;
    }

    @Override
    public final Object next() {
        ListEntry current = this.nextEntry;
        this.nextEntry = this.advance();
        return current;
    }
}
