/*
 * Pairs a plain ArrayList with its own monitor object; neither field is ever replaced.
 */
package pending;

import java.util.ArrayList;
import java.util.List;

/**
 * The TaskCompletionSources still waiting for their tasks; change sources only while holding lock.
 */
public final class PendingTasks {
    public final Object lock = new Object();
    public final List sources = new ArrayList();
}
