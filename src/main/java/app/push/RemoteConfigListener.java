package app.push;

import android.os.Handler;

import com.google.android.exoplayer2.drm.DrmSessionManager;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The DRM session manager state its preacquired session references use: the playback handler
 * they are released on, and the references not yet released.
 */
public class RemoteConfigListener {
    public Handler handler;
    /**
     * Identity set: references are told apart by instance, not by equals.
     */
    public final Set<DrmSessionManager.DrmSessionReference> entries =
            Collections.newSetFromMap(new IdentityHashMap<>());
}
