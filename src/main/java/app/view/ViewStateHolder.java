package app.view;

import android.view.View;

import java.util.WeakHashMap;

/**
 * State kept per view; the map does not keep its views alive.
 */
public abstract class ViewStateHolder {
    /**
     * Weak keys: an entry goes away once its view is collected. WeakHashMap is not synchronized.
     */
    public static final WeakHashMap<View, Object> views = new WeakHashMap<>();
}
