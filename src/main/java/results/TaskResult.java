/*
 * Fixed pair of a result code and a value, passed to ResultCallback.dispatchEvent.
 */
package results;

/**
 * A task's outcome: code 0 with its value, or a failure code.
 */
public final class TaskResult {
    public final int code;
    public final Object value;

    public TaskResult(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}
