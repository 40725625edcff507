/*
 * Answers CrashlyticsListener queries on behalf of a component held in an AtomicReference that
 * starts empty. Each query reads the reference: while it is empty, findSetting returns the shared
 * EMPTY_SETTINGS and isReady and isEnabled return false; otherwise the call goes to the held
 * component. The constructor and deferOpenSession hand tasks to the connector.
 */
package crashlytics;

import android.util.Log;

import app.remoteconfig.TaskCompletionHandler;

import ads.AdRevenueUtils;

import java.util.concurrent.atomic.AtomicReference;

import session.SessionConfig;

import common.HashBuilder;

import tasks.OpenSessionTask;

import settings.FileInfoBinding;
import settings.SettingsSource;

import connector.Connector;

public final class DeferredSessionBridge implements CrashlyticsListener {

    public static final FileInfoBinding EMPTY_SETTINGS = new FileInfoBinding((SettingsSource) null);
    public final AtomicReference delegate = new AtomicReference((Object) null);
    public final Connector connector;

    public DeferredSessionBridge(Connector connector) {
        this.connector = connector;
        // The connector must be an AdRevenueUtils; both submits cast it, and any other Connector
        // type throws ClassCastException.
        TaskCompletionHandler handler = new TaskCompletionHandler(this, 5);
        ((AdRevenueUtils) connector).submit(handler);
    }

    @Override
    public final FileInfoBinding findSetting(String key) {
        // Read once into a local so the null check and the call use the same object even if the
        // reference changes between them.
        CrashlyticsListener nativeComponent = (CrashlyticsListener) delegate.get();
        return nativeComponent == null ? EMPTY_SETTINGS : nativeComponent.findSetting(key);
    }

    @Override
    public final boolean isReady() {
        CrashlyticsListener nativeComponent = (CrashlyticsListener) delegate.get();
        return nativeComponent != null && nativeComponent.isReady();
    }

    @Override
    public final boolean isEnabled(String str) {
        CrashlyticsListener nativeComponent = (CrashlyticsListener) delegate.get();
        return nativeComponent != null && nativeComponent.isEnabled(str);
    }

    @Override
    public final void deferOpenSession(String str, String str2, long j, SessionConfig androidApplicationInfo) {
        String concat = HashBuilder.concat("Deferring native open session: ", str);
        // The message is written only when verbose logging is on for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", concat, (Throwable) null);
        }
        OpenSessionTask openSessionTask = new OpenSessionTask(str, str2, j, androidApplicationInfo, 3);
        ((AdRevenueUtils) connector).submit(openSessionTask);
    }
}
