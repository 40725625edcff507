package flow;

/**
 * A slot of a shared flow that a collector holds.
 */
public interface Slot {
}
