package common;

import android.app.Application;

import app.consent.ConsentSettings;
import app.consent.LayoutConfig;

/**
 * The consent form's configuration: the application, its consent settings and the layout.
 */
public final class IncludedLayouts {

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
}
