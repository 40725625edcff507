package app.scaradapter;

import com.unity3d.scar.adapter.common.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the Unity SCAR adapters: the error handler it is built with, the signal reader the
 * adapter sets, and the loaded ads by placement id.
 */
public abstract class AdapterBase {
    public final c_2 errorHandler;
    /**
     * Not final: the adapter sets the reader after construction.
     */
    public Object reader;
    /**
     * Keyed by placement id; a plain HashMap, so concurrent use needs outside locking.
     */
    public final Map<String, Object> ads = new HashMap<>();

    public AdapterBase(c_2 errorHandler) {
        this.errorHandler = errorHandler;
    }
}
