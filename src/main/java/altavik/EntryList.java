/*
 * Doubly linked sequence of key/value entries with head and tail pointers and a size counter,
 * searched by key with a linear scan. Every iterator from iterator() is registered in a weak map,
 * so removeEntry can tell each live iterator about a removal before it relinks the neighbours.
 * Iterators that callers drop fall out of that map without being unregistered. equals, hashCode
 * and toString all walk the entries from head to tail through that iterator.
 */
package altavik;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class EntryList implements Iterable {
    public ListEntry head;
    public ListEntry tail;
    /**
     * Keys are the registered iterators and the Boolean value is only a placeholder; weak keys let
     * an unreferenced iterator be collected.
     */
    public final WeakHashMap listeners = new WeakHashMap();
    public int size = 0;

    public ListEntry findEntry(Object key) {
        for (ListEntry current = this.head; current != null; current = current.next) {
            // Matches with the stored key's equals, so if keys repeat, the entry nearest the head
            // wins.
            if (current.key.equals(key)) {
                return current;
            }
        }

        return null;
    }

    public Object removeEntry(Object key) {
        ListEntry entry = this.findEntry(key);
        if (entry == null) {
            return null;
        } else {
            --this.size;
            // Listeners run before unlinking so they can still read the removed entry's next and
            // previous links to move past it.
            if (!this.listeners.isEmpty()) {
                for (EntryListener listener : (Set<EntryListener>) this.listeners.keySet()) {
                    listener.onEntryRemoved(entry);
                }
            }

            ListEntry previous = entry.previous;
            ListEntry next = entry.next;
            // Relinks around the entry, and removing the head or the tail moves that pointer; for
            // example, removing B from A,B,C sets A.next=C and C.previous=A, and removing the only
            // entry leaves head and tail null.
            if (previous != null) {
                previous.next = next;
            } else {
                this.head = next;
            }

            if (entry.next != null) {
                entry.next.previous = previous;
            } else {
                this.tail = previous;
            }

            // Clearing both links detaches the removed entry so it no longer reaches the list.
            entry.next = null;
            entry.previous = null;
            return entry.value;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof EntryList)) {
            return false;
        } else {
            EntryList otherList = (EntryList) other;
            if (this.size != otherList.size) {
                return false;
            } else {
                Iterator iterator = this.iterator();
                Iterator otherIterator = otherList.iterator();

                while (iterator.hasNext() && otherIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object otherEntry = otherIterator.next();
                    // A pair matches when both are null or the entries are equal; the first
                    // mismatch ends the comparison.
                    if ((entry != null || otherEntry != null) && (entry == null || !entry.equals(otherEntry))) {
                        return false;
                    }
                }

                return !iterator.hasNext() && !otherIterator.hasNext();
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = 0;

        Map.Entry entry;
        // Sums the entry hash codes, wrapping on overflow; an empty list hashes to 0 and the order
        // of the entries does not change the result.
        for (Iterator iterator = this.iterator(); iterator.hasNext(); hash += entry.hashCode()) {
            entry = (Map.Entry) iterator.next();
        }

        return hash;
    }

    @Override
    public final Iterator iterator() {
        DirectionalEntryIterator iterator = new DirectionalEntryIterator(this.head, this.tail, 0);
        // Registering the iterator lets removals during the walk adjust it; every call, including
        // those made by equals, hashCode and toString, adds one more weak key.
        this.listeners.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        // Produces "[a, b]" from each entry's toString; an empty list gives "[]".
        StringBuilder builder = new StringBuilder("[");
        Iterator iterator = this.iterator();

        while (iterator.hasNext()) {
            builder.append(((Map.Entry) iterator.next()).toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }

        builder.append("]");
        return builder.toString();
    }

}
