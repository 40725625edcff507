/*
 * Packs many unrelated jobs into one Runnable: the constructor stores an untyped target and a type
 * code, and run() casts the target to the class that code expects and does that job on whichever
 * thread runs it. Each type must be paired with its matching target class, because a mismatch
 * shows up only as a ClassCastException inside run(). The jobs cover consent form timeouts and
 * assets, measurement backgrounding and triggers, a wake lock timeout, UI steps, split install
 * setup, config fetching, message flushing and a view animation.
 */
package app.consent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import measurement.AppDatabase;
import measurement.AppLogger;
import measurement.AppMeasurement;
import measurement.ConfigKeys;
import measurement.TriggerDatabase;
import measurement.TriggerHandler;
import measurement.TriggerStore;
import measurement.TriggerWorker;

import animation.AnimatedView;
import ads.admob.callback.TransportTask;
import com.facebook.g0_2;
import com.google.android.gms.internal.ads.b3_2;
import com.google.android.gms.internal.consent_sdk.zzi;
import com.google.android.gms.internal.measurement.ea_2;
import com.google.android.gms.internal.measurement.ha_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.ump.ConsentInformation;
import common.RemoteConfigBuilder;
import common.SnapshotIdSet;
import fetch.CacheEntry;
import fetch.ConfigFetcher;
import messaging.MessageQueue;
import power.WakeLock;
import receiver.ReceiverHolder;
import receiver.ReceiverInitializer;
import registration.ReceiverRegistration;
import source.ConfigSource;
import split.LocaleHelper;
import app.support.EventAdapter;
import target.TargetProvider;
import task.PendingBottomSheetShow;
import widget.ViewDragHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several deferred actions on its target, selected by {@code type}.
 */
public final class TaskRunner implements Runnable {

    public final int type;
    public final Object target;

    public TaskRunner(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Used by type 6 with a WakeLock target. The held checks and both releases run under
     * wakeLock.lock, so other code synchronizing on that object cannot change the lock's state
     * between them.
     */
    private final void releaseOnTimeout() {
        WakeLock wakeLock = (WakeLock) target;
        Object lock;
        lock = wakeLock.lock;
        synchronized (lock) {
            if (wakeLock.isHeld()) {
                Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.forceRelease();
                if (wakeLock.isHeld()) {
                    wakeLock.heldCount = 1;
                    wakeLock.release();
                }
            }
        }
    }

    @Override
    public final void run() {
        // Every branch ends in return, so no case falls through into the next.
        int n = this.type;
        Object target = this.target;
        switch (n) {
            case 0: {
                WebViewTimeoutTask task = (WebViewTimeoutTask) target;
                zzi error = new zzi(4, "Web view timed out.");
                // Swapping the callback for null means a later run, or other code that takes it
                // the same way, finds null and reports nothing, so the failure is delivered at
                // most once.
                ConsentFormCallback currentCallback = (ConsentFormCallback) task.pendingCallback.getAndSet(null);
                if (currentCallback != null) {
                    currentCallback.onConsentFormLoadFailure(error.a());
                }
                return;
            }
            case 1: {
                ((PendingAction) target).execute();
                return;
            }
            case 2: {
                AppInfoCollector service = (AppInfoCollector) target;
                Context context = service.context;
                JSONObject json = new JSONObject();
                try {
                    json.put("app_name", context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
                    Drawable drawable = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
                    String icon = null;
                    if (drawable != null) {
                        // The icon is drawn onto a bitmap of its intrinsic size and compressed to
                        // PNG; PNG is lossless and ignores the quality of 100.
                        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        byte[] bytes = outputStream.toByteArray();
                        // Flag 2 is Base64.NO_WRAP, so the data URL has no line breaks.
                        icon = "data:image/png;base64,".concat(String.valueOf(Base64.encodeToString(bytes, 2)));
                    }
                    // With no drawable, icon stays null, and JSONObject.put with a null value
                    // removes the key, so app_icon is left out.
                    json.put("app_icon", icon);
                    json.put("stored_infos_map", service.storedInfos.toMap());
                } catch (JSONException e) {
                }
                // A JSONException is swallowed above, so the message is still sent with whichever
                // keys were added before the failure.
                service.form.webView.sendMessage("UMP_configureFormWithAppAssets", json.toString());
                return;
            }
            case 3: {
                ((ConsentInformation.OnConsentInfoUpdateSuccessListener) target).onConsentInfoUpdateSuccess();
                return;
            }
            // Marks the preferences and the measurement object as backgrounded and then, unless
            // measurement is disabled, begins a transaction on the session manager's database and
            // calls d with event.b.
            case 4: {
                g0_2 event = (g0_2) target;
                SnapshotIdSet app = (SnapshotIdSet) event.c;
                long realtime = event.a;
                AppMeasurement measurement = (AppMeasurement) app.measurement;
                measurement.ensureInitialized();
                measurement.getLogger().info.log("Application going to the background");
                measurement.getPreferences().backgrounded.set(true);
                measurement.ensureInitialized();
                measurement.appBackground = true;
                if (!measurement.getSettings().isMeasurementDisabled()) {
                    b3_2 sessionManager = measurement.sessionManager;
                    long timestamp = event.b;
                    ((AppDatabase) sessionManager.c).beginTransaction();
                    sessionManager.d(timestamp, false, false);
                }
                ha_2 k = (ha_2) ea_2.b.get();
                k.getClass();
                // event.a is the reported time: with BACKGROUND_TIMESTAMP on, it only goes to the
                // debug log; otherwise it becomes the time of an _ab event with origin auto and an
                // empty bundle.
                if (measurement.getSettings().isEnabled(null, ConfigKeys.BACKGROUND_TIMESTAMP)) {
                    AppLogger logger = measurement.getLogger();
                    Long l = realtime;
                    logger.debug.logValue(l, "Application backgrounded at: timestamp_millis");
                } else {
                    measurement.getEventLogger().logEvent(realtime, new Bundle(), "auto", "_ab");
                }
                return;
            }
            case 5: {
                TriggerHandler handler = (TriggerHandler) target;
                TriggerDatabase triggerDatabase = handler.database;
                TriggerHandler.requireDatabase(triggerDatabase);
                triggerDatabase.ensureOpen();
                // Only an eligible count of exactly 1 starts the worker; a count of 0 or 2 falls
                // through to the warning.
                if (triggerDatabase.getEligibleCount() == 1) {
                    TriggerStore triggerStore = handler.triggerStore;
                    TriggerHandler.requireStore(triggerStore);
                    // The worker runs on its own thread, so run() returns without waiting for it.
                    new Thread(new TriggerWorker(triggerStore, 3)).start();
                    return;
                }
                AppLogger logger2 = handler.logger;
                TriggerHandler.requireLogger(logger2);
                logger2.warning.log("registerTrigger called but app not eligible");
                return;
            }
            case 6: {
                releaseOnTimeout();
                return;
            }
            // After shouldShow is cleared, the drag state decides: while the drag helper is
            // settling, show is called again with the saved state; otherwise J applies it only
            // when L equals 2, and any other L changes nothing.
            case 7: {
                PendingBottomSheetShow animator = (PendingBottomSheetShow) target;
                animator.shouldShow = false;
                ViewDragHelper dragHelper = ((BottomSheetBehavior) animator.behavior).M;
                if (dragHelper != null && dragHelper.isSettling()) {
                    animator.show(animator.state);
                    return;
                }
                if (((BottomSheetBehavior) animator.behavior).L == 2) {
                    ((BottomSheetBehavior) animator.behavior).J(animator.state);
                    return;
                }
                return;
            }
            case 8: {
                TextInputLayout textInputLayout = (TextInputLayout) target;
                View endIconView = textInputLayout.c.g;
                // jumpDrawablesToCurrentState ends the drawable transitions that the programmatic
                // click's state change would otherwise animate.
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            }
            case 9: {
                Context context = (Context) target;
                AtomicReference atomicReference = LocaleHelper.cache;
                try {
                    ReceiverRegistration registration;
                    // The holder is created once under the class lock and shared afterwards;
                    // register runs outside the lock on every run.
                    synchronized (ReceiverHolder.class) {
                        if (ReceiverHolder.instance == null) {
                            ReceiverInitializer receiverInitializer = ReceiverInitializer.INSTANCE;
                            ReceiverHolder.instance = new ReceiverHolder(context);
                        }
                        registration = ReceiverHolder.instance;
                    }
                    registration.register();
                    return;
                } catch (SecurityException e) {
                    // A SecurityException from registration is logged and not rethrown.
                    Log.e("SplitCompat", "Failed to set broadcast receiver to always on.");
                    return;
                }
            }
            case 10: {
                try {
                    LocaleHelper localeHelper = (LocaleHelper) target;
                    localeHelper.storage.cleanup();
                    return;
                } catch (Exception e) {
                    // Any exception from cleanup is logged with its stack trace instead of
                    // escaping run().
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e);
                    return;
                }
            }
            // The flag is a ThreadLocal, so only the thread running this task sees it set to true.
            case 11: {
                RemoteConfigBuilder resolver = (RemoteConfigBuilder) target;
                ((ThreadLocal) resolver.flag).set(Boolean.TRUE);
                return;
            }
            case 12: {
                ConfigFetcher fetcher = (ConfigFetcher) target;
                if (!fetcher.shouldFetch()) {
                    return;
                }
                CacheEntry entry = fetcher.cache.get();
                fetcher.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // When now is at or after expiresAt, both source tasks are awaited (now 1000 ms
                // with expiresAt 1000 ms counts as expired); while the entry is still valid,
                // fetch() is called directly.
                if (!new Date(currentTimeMillis).before(entry.expiresAt)) {
                    ConfigSource source = (ConfigSource) fetcher.config;
                    Task primaryTask = source.getPrimaryTask();
                    Task secondaryTask = source.getSecondaryTask();
                    // whenAllComplete finishes once both tasks finish, successful or not, so
                    // TransportTask runs on the fetcher's executor after both.
                    Task allTasks = Tasks.whenAllComplete(primaryTask, secondaryTask);
                    TransportTask transportTask = new TransportTask(fetcher, primaryTask, secondaryTask, 11);
                    ScheduledExecutorService scheduledExecutorService = fetcher.executor;
                    Task continueWithTask = allTasks.continueWithTask(scheduledExecutorService, transportTask);
                    // The last continuation also runs on that executor once the TransportTask
                    // result completes, whatever its outcome.
                    Tasks.whenAllComplete(continueWithTask).continueWith(scheduledExecutorService, new androidx.fragment.app.f_2(fetcher, continueWithTask, 6));
                    return;
                }
                fetcher.fetch();
                return;
            }
            case 13: {
                MessageQueue messageQueue = (MessageQueue) target;
                messageQueue.flush();
                return;
            }
            // Any type not listed above, negatives included, lands here with an AnimatedView
            // target.
            default: {
                AnimatedView animator2 = (AnimatedView) target;
                // Animates only when the view is attached and shouldAnimate is set: the view
                // becomes INVISIBLE (4) and the animator starts with it, the provider's target and
                // duration. Otherwise it becomes VISIBLE (0) at once.
                if (animator2.isAttachedToWindow() && animator2.shouldAnimate) {
                    animator2.setVisibility(4);
                    animator2.animator.start(animator2, ((TargetProvider) animator2.targetProvider).getTarget(), animator2.duration, new EventAdapter(animator2, 24));
                    return;
                }
                animator2.setVisibility(0);
                ArrayList listeners = animator2.listeners;
                if (listeners != null) {
                    Iterator iterator = listeners.iterator();
                    // An empty listener list returns here with the view already visible.
                    if (!iterator.hasNext()) {
                        return;
                    }
                    android.support.v4.media.session.a_2.t(iterator.next());
                    throw null;
                }
                return;
            }
        }
    }
}
