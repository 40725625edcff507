/*
 * Builds the app's dependency graph from one Application. It wraps the application in a provider,
 * then creates the consent settings, preferences, events, SDK bridge, config and layouts
 * providers, passing earlier ones into later constructors, so the order of the constructor's steps
 * matters. getInstance keeps a single static component, created on the first call from the
 * context's application context.
 */
package app.consent;

import android.app.Application;
import android.content.Context;

import common.DeferredProvider;
import common.IncludedLayouts;
import prefs.AppPreferences;
import scheduling.Scheduler;
import app.sdk.SdkBridge;
import app.support.EventAdapter;

public final class AppComponent {

    public final AppComponent self = this;
    public static AppComponent instance;
    public final ApplicationProvider applicationProvider;
    public final Provider consentSettingsProvider;
    public final Provider preferencesProvider;
    public final Provider eventsProvider;
    public final Provider sdkBridgeProvider;
    public final AppConfigProvider configProvider;
    public final Provider layoutsProvider;

    public AppComponent(Application instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        applicationProvider = new ApplicationProvider(instance);
        // Type 0 makes ComponentProvider build ConsentSettings, and this one wrapped provider is
        // passed to the controller, config, repository, track info and layouts below.
        consentSettingsProvider = Memoizer.of(new ComponentProvider(applicationProvider, 0));
        preferencesProvider = Memoizer.of(AppPreferences.DEFAULT);
        // Handing out self here gives the adapter the component before the constructor finishes,
        // so every field assigned below this line is still unset at this point.
        EventAdapter adapter = new EventAdapter(self, 2);
        Scheduler executor = ExecutorHolder.executor;
        eventsProvider = Memoizer.of(new DeferredProvider(adapter, executor, 18));
        StorageProvider storageProvider = new StorageProvider(applicationProvider);
        ConsentController consentController = new ConsentController(applicationProvider, storageProvider, consentSettingsProvider);
        sdkBridgeProvider = Memoizer.of(new SdkBridge(executor));
        configProvider = new AppConfigProvider(applicationProvider, consentSettingsProvider);
        ConsentRepository consentRepository = new ConsentRepository(sdkBridgeProvider, configProvider, consentSettingsProvider);
        TrackInfo trackInfo = new TrackInfo(applicationProvider, preferencesProvider, consentSettingsProvider, eventsProvider, consentController, consentRepository, sdkBridgeProvider);
        layoutsProvider = Memoizer.of(new IncludedLayouts(consentSettingsProvider, trackInfo, eventsProvider, 0));
    }

    /**
     * Returns the process-wide component, creating it on first use.
     */
    public static AppComponent getInstance(Context context) {
        // Locking on the class means concurrent first calls create only one component.
        synchronized (AppComponent.class) {
            if (instance == null) {
                Application instance = (Application) context.getApplicationContext();
                // getClass() throws NullPointerException if the application context is null,
                // before any construction starts.
                instance.getClass();
                AppComponent.instance = new AppComponent(instance);
            }
            return instance;
        }
    }
}
