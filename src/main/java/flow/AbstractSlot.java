package flow;

/**
 * Base of shared flow slots: the index and version the slot was taken at and the continuation
 * waiting on it.
 */
public abstract class AbstractSlot {
    /**
     * Public and mutable: whoever holds the slot may retake it at a new index and version.
     */
    public int index;
    public long version;
    public Object continuation;

    protected AbstractSlot(int index, long version, Object continuation) {
        this.index = index;
        this.version = version;
        this.continuation = continuation;
    }
}
