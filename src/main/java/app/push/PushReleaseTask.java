/*
 * Holds a session reference whose release does not run inline: it wraps this object in a dispatch
 * task and runs it on the owner's handler, at once when already on that handler's thread and by
 * posting otherwise.
 */
package app.push;

import android.os.Handler;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.util.Util;

import app.dispatch.DispatchTask;

public final class PushReleaseTask
        implements DrmSessionManager.DrmSessionReference {
    public final RemoteConfigListener owner;
    public final DrmSessionEventListener.EventDispatcher options;
    public DrmSession callback;
    public boolean released;

    public PushReleaseTask(RemoteConfigListener remoteConfigListener, DrmSessionEventListener.EventDispatcher adRevenueUtils) {
        this.owner = remoteConfigListener;
        this.options = adRevenueUtils;
    }

    @Override
    public final void release() {
        Handler handler = owner.handler;
        // Throws NullPointerException right away when the owner has no handler.
        handler.getClass();
        Util.postOrRun(handler, new DispatchTask(this, 1));
    }
}
