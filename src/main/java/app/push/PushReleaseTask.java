package app.push;

import android.os.Handler;

import app.util.PlatformUtil;

import app.dispatch.DispatchTask;

public final class PushReleaseTask
        implements ResultCallback {
    public final RemoteConfigListener owner;
    public final AdRevenueUtils options;
    public ShopBinding callback;
    public boolean released;

    public PushReleaseTask(RemoteConfigListener remoteConfigListener, AdRevenueUtils adRevenueUtils) {
        this.owner = remoteConfigListener;
        this.options = adRevenueUtils;
    }

    @Override
    public final void release() {
        Handler handler = owner.handler;
        // getClass throws NullPointerException if the owner has no handler, before anything is
        // posted.
        handler.getClass();
        // Release is handed to the owner's handler rather than run inline.
        PlatformUtil.postOrRun(handler, new DispatchTask(this, 1));
    }
}
