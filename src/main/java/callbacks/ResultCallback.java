/*
 * Single-method callback through which a background task reports its TaskResult.
 */
package callbacks;

import results.TaskResult;

/**
 * Receives the outcome of a background task.
 */
public interface ResultCallback {
    void dispatchEvent(TaskResult result);
}
