/*
 * Abstract removal callback: subclasses implement onEntryRemoved to receive each removed entry.
 */
package altavik;

/**
 * Told of each entry an EntryList removes, before the entry is unlinked.
 */
public abstract class EntryListener {
    public abstract void onEntryRemoved(ListEntry removed);
}
