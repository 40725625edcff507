package common;

import android.app.Application;

import app.consent.ConsentSettings;
import app.consent.LayoutConfig;
import app.consent.Provider;
import app.consent.TrackInfo;

/**
 * The consent form's configuration: the application, its consent settings and the layout, or the
 * settings, track info and events it is built from. It gives itself.
 */
public final class IncludedLayouts implements Provider {

    /**
     * Both constructors fill the same three untyped fields with different kinds of object. A
     * reader must cast by which constructor built it.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public IncludedLayouts(Application application, ConsentSettings settings, LayoutConfig layout, int kind) {
        this.kind = kind;
        this.first = application;
        this.second = settings;
        this.third = layout;
    }

    public IncludedLayouts(Provider settingsProvider, TrackInfo trackInfo, Provider eventsProvider, int kind) {
        this.kind = kind;
        this.first = settingsProvider;
        this.second = trackInfo;
        this.third = eventsProvider;
    }

    @Override
    public Object get() {
        // Returns this configuration itself, not an object built from it.
        return this;
    }
}
