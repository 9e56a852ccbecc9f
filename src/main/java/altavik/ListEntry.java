/*
 * A mutable map entry that also serves as a doubly linked list node. The key is fixed, the value
 * can be replaced, and the owning list sets the next and previous links. Equality and hashing
 * compare only key and value, so two entries at different positions, or in different lists, are
 * equal when their contents match.
 */
package altavik;

import java.util.Map;
import java.util.Objects;

/**
 * A key and value linked to its neighbours in an EntryList.
 */
public final class ListEntry implements Map.Entry {
    public final Object key;
    public Object value;
    /**
     * Nothing in this class updates next or previous; the list code must keep the two links
     * consistent.
     */
    public ListEntry next;
    public ListEntry previous;

    public ListEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        return Objects.equals(key, entry.getKey()) && Objects.equals(value, entry.getValue());
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, so a null key or value counts as 0, and an entry whose key equals
        // its value, such as "a" mapped to "a", hashes to 0.
        return Objects.hashCode(key) ^ Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
