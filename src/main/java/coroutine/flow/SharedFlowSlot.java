/*
 * Abstract slot that builds its AbstractSlot with 0, 0 and null and leaves freeSlot to subclasses.
 */
package coroutine.flow;

import flow.AbstractSlot;
import flow.Slot;

public abstract class SharedFlowSlot extends AbstractSlot implements Slot {
    public abstract void freeSlot(int index);

    protected SharedFlowSlot() {
        super(0, 0, null);
    }
}
