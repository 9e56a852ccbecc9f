/*
 * EntryList that looks keys up in a HashMap from key to entry instead of scanning; the inherited
 * removeEntry reaches the node through this overridden findEntry.
 */
package altavik;

import java.util.HashMap;

public final class HashedEntryList extends EntryList {

    public final HashMap index = new HashMap();

    @Override
    public final ListEntry findEntry(final Object key) {
        return (ListEntry) this.index.get(key);
    }

    @Override
    public final Object removeEntry(final Object key) {
        Object removed = super.removeEntry(key);
        // Dropped only after super.removeEntry has run, because that call still needs the index to
        // locate the entry.
        this.index.remove(key);
        return removed;
    }

    public final Object putEntry(Object key, Object value) {
        ListEntry existing = this.findEntry(key);
        // An existing key keeps its stored value; that value is returned and nothing is replaced
        // or moved.
        if (existing != null) {
            return existing.value;
        } else {
            HashMap index = this.index;
            ListEntry entry = new ListEntry(key, value);
            ++this.size;
            ListEntry tail = this.tail;
            if (tail == null) {
                this.head = entry;
            } else {
                tail.next = entry;
                entry.previous = tail;
            }

            this.tail = entry;
            index.put(key, entry);
            return null;
        }
    }
}
