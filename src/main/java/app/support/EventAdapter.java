/*
 * One adapter class implements many unrelated callback and listener interfaces. Each method casts
 * the shared delegate to the type it needs, so an instance works only for the methods that match
 * the delegate it was built with; any other call fails with a ClassCastException. The constructors
 * pick the delegate. Kind 5 keeps an EnumMap from StatusKey to StatusSource, which toString
 * encodes as a string and fromStatusString decodes. Other single-int kinds hold a
 * CopyOnWriteArrayList of listener holders, used by removeListener. Other delegates handle crash
 * breadcrumbs, analytics events, JSON encoding, remote-config rollouts, bottom-sheet insets, ads,
 * consent and binder requests.
 */
package app.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.unityads.AdapterBuilder;
import app.ads2.AdPlacementInfo;
import app.ads2.OnAdLoadedCallback;
import ads.AdLoadRequest;
import analytics.AnalyticsLogger;
import analytics.AnalyticsRuntime;
import analytics.AppEventLogger;
import analytics.EventRecorder;
import analytics.StatusKey;
import analytics.StatusSource;
import analyticsevents.EventReceiver;
import binder.BaseProxy;
import binder.ParcelCodec;
import breadcrumb.BreadcrumbSource;
import callbacks.CallbackTarget;
import client.ApiClient;
import client.BaseClient;
import client.ParcelableRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.gson.internal.bind.TreeTypeAdapter;

import app.consent.AppComponent;
import app.consent.Provider;
import components.RepeatInfo;
import config.ConfigCache;
import config.ParameterReader;
import config.TaskSource;
import crash.BreadcrumbHandler;
import crash.CrashController;
import crash.CrashCore;
import crash.LogMessageTask;
import crash.TaskUtils;
import crash.UncaughtExceptionTask;
import encoding.EncoderConfig;
import encoding.JsonEncoderContext;
import insets.InsetsListener;
import insets.PlaybackState;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import listeners.EventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import primaryads.PrimaryAd;
import rollouts.RolloutAssignment;
import rollouts.RolloutAssignmentBuilder;
import rollouts.RolloutsState;
import secondaryads.SecondaryAd;
import service.ServiceClient;
import service.ServiceProxy;
import settings.SettingsProvider;
import sheet.EdgeToEdgeCallback;
import sheet.SheetDialog;
import snapshot.SnapshotIdSet;
import tasks.TaggedRunnable;

public final class EventAdapter implements com.google.android.gms.common.api.internal.j_2, Provider,
        UserMessagingPlatform.OnConsentFormLoadFailureListener, ConsentInformation.OnConsentInfoUpdateFailureListener,
        AppEventLogger, InsetsListener, BreadcrumbSource, EventReceiver, OnAdLoadedCallback, org.chromium.net.d_2 {
    // The object this adapter forwards to; its type depends on kind.
    public Object delegate;
    /**
     * Checked only by the constructor, toString (5) and onAdLoaded (21); every other method relies
     * on the delegate's runtime type instead.
     */
    public int kind;

    /**
     * Kind 5 starts with an empty status map, and any other kind starts with an empty listener
     * list for removeListener.
     */
    public EventAdapter(int kind) {
        this.kind = kind;
        if (this.kind != 5) {
            this.delegate = new CopyOnWriteArrayList();
        } else {
            this.delegate = new EnumMap(StatusKey.class);
        }
    }

    /**
     * Leaves delegate null until it is assigned later, for example by registerReceiver;
     * logBreadcrumb stays a no-op until then.
     */
    public EventAdapter(int kind, int ignored) {
        this.kind = kind;
    }

    public EventAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public EventAdapter(CallbackTarget target) {
        this.kind = 19;
        this.delegate = target;
    }

    public EventAdapter(TreeTypeAdapter treeTypeAdapter) {
        this(treeTypeAdapter, 17);
    }

    /**
     * Copies the given entries into a new map, so later changes to the caller's map do not affect
     * this adapter.
     */
    public EventAdapter(EnumMap enumMap) {
        this.kind = 5;
        this.delegate = new EnumMap(StatusKey.class);
        ((EnumMap) this.delegate).putAll(enumMap);
    }

    /**
     * Example: a bundle holding value=3 with name "purchase" gives
     * {"name":"purchase","parameters":{"value":3}}.
     */
    public static String eventToJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * The string must start with '1' and hold one code character per StatusKey after it; otherwise
     * the result is an empty status map. Example: with three keys, a three-character string is too
     * short and yields an empty status, which toString shows as all UNSET. Any characters past the
     * last key are ignored.
     */
    public static EventAdapter fromStatusString(String encoded) {
        EnumMap enumMap = new EnumMap(StatusKey.class);
        if (encoded.length() < StatusKey.values().length + 1 || encoded.charAt(0) != '1') {
            return new EventAdapter(5);
        }
        int position = 1;
        for (StatusKey key : StatusKey.values()) {
            char code = encoded.charAt(position);
            position++;
            StatusSource[] sources = StatusSource.values();
            int length = sources.length;
            int index = 0;
            StatusSource source;
            // Linear search for the first StatusSource whose code matches the character; an
            // unknown character maps to UNSET rather than failing.
            while (true) {
                if (index >= length) {
                    source = StatusSource.UNSET;
                    break;
                }
                source = sources[index];
                if (source.code != code) {
                    index++;
                } else {
                    break;
                }
            }
            enumMap.put(key, source);
        }
        return new EventAdapter(enumMap);
    }

    @Override
    public final void registerReceiver(BreadcrumbHandler handler) {
        // Replaces whatever delegate was held before, so from now on this instance acts only as a
        // breadcrumb receiver.
        this.delegate = handler;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void logBreadcrumb(Bundle bundle, String name) {
        BreadcrumbHandler handler = (BreadcrumbHandler) this.delegate;
        if (handler == null) {
            return;
        }
        try {
            // The "$A$:" prefix followed by the event JSON forms the logged message. The timestamp
            // is measured in milliseconds since core.startTime, and the write runs later on the
            // controller's worker.
            String message = "$A$:" + eventToJson(bundle, name);
            CrashCore core = handler.core;
            // These getClass calls make a missing core or controller fail right away with a
            // NullPointerException.
            core.getClass();
            CrashController controller = core.controller;
            controller.getClass();
            controller.worker.submit(new LogMessageTask(controller, System.currentTimeMillis() - core.startTime, message));
        } catch (JSONException e) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }

    @Override
    public final void logEvent(String appId, Bundle bundle, String eventName) {
        // With a known app id, the event is posted to the recorder's scheduler to be handled
        // later. Otherwise it is dropped, and an error is logged only if a runtime exists.
        if (!TextUtils.isEmpty(appId)) {
            ((EventRecorder) this.delegate).getScheduler().post(new TaggedRunnable(this, appId, eventName, bundle, 8));
            return;
        }
        AnalyticsRuntime runtime = ((EventRecorder) this.delegate).runtime;
        if (runtime != null) {
            AnalyticsLogger logger = runtime.logger;
            AnalyticsRuntime.checkInitialized(logger);
            logger.errors.log(eventName, "AppId not known when logging event");
        }
    }

    @Override
    public final FileChannel d() throws IOException {
        // getStatSize returns -1 when the descriptor is not a regular file. The descriptor is
        // closed before throwing, so it does not leak.
        if (((ParcelFileDescriptor) this.delegate).getStatSize() == -1) {
            ((ParcelFileDescriptor) this.delegate).close();
            throw new IllegalArgumentException("Not a file: " + this.delegate);
        }
        // Wrapping in AutoCloseInputStream ties the descriptor's lifetime to the stream behind the
        // returned channel.
        return new ParcelFileDescriptor.AutoCloseInputStream((ParcelFileDescriptor) this.delegate).getChannel();
    }

    /**
     * An IOException is swallowed, so the caller gets whatever was written before the failure,
     * possibly an empty string.
     */
    public final String serializeToString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            writeJson(obj, stringWriter);
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }

    public final void writeJson(Object obj, Writer writer) throws IOException {
        EncoderConfig config = (EncoderConfig) this.delegate;
        // Each call builds a fresh encoder context from the delegate's encoder config, so no state
        // carries over between calls.
        JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        context.add(obj);
        // finish completes the JSON document, and flush then pushes the buffered output into the
        // caller's writer.
        context.finish();
        context.jsonWriter.flush();
    }

    /**
     * Builds one assignment per rollout entry, all stamped with the same template version. Any
     * malformed entry throws a FirebaseRemoteConfigClientException and discards the whole result
     * rather than skipping that entry. Assignments that compare equal collapse into one in the
     * set.
     */
    public final RolloutsState parseRollouts(TaskSource taskSource) throws FirebaseRemoteConfigClientException {
        String variantId;
        JSONArray rolloutsMetadata = taskSource.rolloutsMetadata;
        long templateVersion = taskSource.templateVersion;
        HashSet hashSet = new HashSet();
        for (int i = 0; i < rolloutsMetadata.length(); i++) {
            try {
                JSONObject rollout = rolloutsMetadata.getJSONObject(i);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray affectedKeys = rollout.getJSONArray("affectedParameterKeys");
                // Only the first key is used. Example: ["a","b"] logs this warning and assigns key
                // "a", while an empty array gives key "".
                if (affectedKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedKeys));
                }
                String parameterKey = affectedKeys.optString(0, "");
                ParameterReader reader = (ParameterReader) this.delegate;
                ConfigCache activeCache = reader.activeCache;
                // The value lookup checks the active cache first and notifies listeners only on a
                // hit. It then falls back to the defaults cache, and finally to "" after logging
                // the missing key.
                String parameterValue = ParameterReader.readString(activeCache, parameterKey);
                if (parameterValue != null) {
                    reader.notifyListeners(ParameterReader.getConfig(activeCache), parameterKey);
                } else if ((parameterValue = ParameterReader.readString(reader.defaultsCache, parameterKey)) == null) {
                    ParameterReader.logMissing(parameterKey, "String");
                    parameterValue = "";
                }
                int marker = RolloutAssignment.INIT_MARKER;
                RolloutAssignmentBuilder builder = new RolloutAssignmentBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = rolloutId;
                // getString throws a JSONException when variantId is absent, which ends up in the
                // catch below.
                variantId = rollout.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = parameterKey;
                builder.parameterValue = parameterValue;
                builder.templateVersion = templateVersion;
                builder.setFields |= 1;
                hashSet.add(builder.build());
            } catch (JSONException e) {
                throw new FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new RolloutsState(hashSet);
    }

    @Override
    public final PlaybackState applyInsets(View view, PlaybackState playbackState) {
        // Swaps the edge-to-edge callback for one built from the new insets state. The old
        // callback is removed from the behavior's callback list first, so two callbacks never
        // react to the same sheet at once.
        SheetDialog dialog = (SheetDialog) this.delegate;
        EdgeToEdgeCallback callback = dialog.edgeToEdgeCallback;
        if (callback != null) {
            dialog.behavior.W.remove(callback);
        }
        SheetDialog dialog2 = (SheetDialog) this.delegate;
        dialog2.edgeToEdgeCallback = new EdgeToEdgeCallback(dialog2.sheetContainer, playbackState);
        SheetDialog dialog3 = (SheetDialog) this.delegate;
        // The new callback is bound to the dialog's current window before it is registered.
        dialog3.edgeToEdgeCallback.setWindow(dialog3.getWindow());
        SheetDialog dialog4 = (SheetDialog) this.delegate;
        BottomSheetBehavior bottomSheetBehavior = dialog4.behavior;
        EdgeToEdgeCallback callback2 = dialog4.edgeToEdgeCallback;
        ArrayList arrayList = bottomSheetBehavior.W;
        // The contains check keeps the callback from being registered twice.
        if (!arrayList.contains(callback2)) {
            arrayList.add(callback2);
        }
        // The state passes through unchanged.
        return playbackState;
    }

    public final void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable throwable) {
        // Locking on the controller makes concurrent crashes from different threads run one at a
        // time.
        CrashController controller = (CrashController) this.delegate;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            Task task = controller.worker.submitTask(new UncaughtExceptionTask(controller, currentTimeMillis, throwable, thread, settingsProvider));
            try {
                // Blocks the crashing thread until the report task finishes. A timeout or any
                // other failure is only logged, so this method never rethrows.
                TaskUtils.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
            }
        }
    }

    public final void removeListener(EventListener listener) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing inside the loop is
        // allowed. Every holder with the same listener instance, compared by identity, is removed.
        for (EventListenerHolder eventListenerHolder : (CopyOnWriteArrayList<EventListenerHolder>) this.delegate) {
            if (eventListenerHolder.listener == listener) {
                // The holder is marked released before removal, so code still holding it can see
                // that the listener was dropped.
                eventListenerHolder.released = true;
                ((CopyOnWriteArrayList) this.delegate).remove(eventListenerHolder);
            }
        }
    }

    @Override
    public final void k(ApiClient client, Object obj) {
        try {
            Parcelable request = (ParcelableRequest) this.delegate;
            BaseClient baseClient = (ServiceClient) client;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
            BaseProxy proxy = (ServiceProxy) baseClient.getService();
            proxy.getClass();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int marker = ParcelCodec.INIT_MARKER;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // The parcel is recycled even when transact throws.
                parcel.recycle();
            }
            // The task is completed with null only after the send succeeds. A failure propagates
            // through sneakyThrow and leaves the task unset.
            taskCompletionSource.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps an integer code to a status source: -20 and 0 give API, -10 gives MANIFEST, 30 gives
     * INITIALIZATION, and any other value, such as 5, gives UNSET.
     */
    public final void setApiStatus(StatusKey key, int code) {
        StatusSource source = StatusSource.UNSET;
        if (code != -20) {
            if (code != -10) {
                if (code == 0) {
                    source = StatusSource.API;
                } else if (code == 30) {
                    source = StatusSource.INITIALIZATION;
                }
            } else {
                source = StatusSource.MANIFEST;
            }
        } else {
            source = StatusSource.API;
        }
        ((EnumMap) this.delegate).put(key, source);
    }

    public final void putStatus(StatusKey key, StatusSource source) {
        ((EnumMap) this.delegate).put(key, source);
    }

    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            case 21:
                AdLoadRequest request = (AdLoadRequest) this.delegate;
                ((Map) ((AdapterBuilder) request.registry).ads).put(((AdPlacementInfo) request.placement).id, (PrimaryAd) request.ad);
                return;
            default:
                AdLoadRequest request2 = (AdLoadRequest) this.delegate;
                ((Map) ((AdapterBuilder) request2.registry).ads).put(((AdPlacementInfo) request2.placement).id, (SecondaryAd) request2.ad);
                return;
        }
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        ((ConsentForm.OnConsentFormDismissedListener) this.delegate).onConsentFormDismissed(formError);
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        RepeatInfo repeatInfo = (RepeatInfo) this.delegate;
        // Clears the pending flag under the shared lock so other threads using that lock see the
        // update consistently.
        synchronized (repeatInfo.lock) {
            repeatInfo.pending = false;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                StringBuilder sb = new StringBuilder("1");
                for (StatusKey key : StatusKey.values()) {
                    StatusSource source = (StatusSource) ((EnumMap) this.delegate).get(key);
                    if (source == null) {
                        source = StatusSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final Object buildPayload() {
        // Each call returns a new snapshot set that points at the delegate's self component.
        AppComponent appComponent = ((AppComponent) this.delegate).self;
        SnapshotIdSet snapshotIdSet = new SnapshotIdSet();
        snapshotIdSet.component = appComponent;
        return snapshotIdSet;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
