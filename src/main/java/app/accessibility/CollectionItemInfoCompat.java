/*
 * Keeps the platform collection item info as a plain Object, stored exactly as passed, null
 * included.
 */
package app.accessibility;

/**
 * Wraps a platform AccessibilityNodeInfo.CollectionItemInfo.
 */
public final class CollectionItemInfoCompat {
    public final Object info;

    public CollectionItemInfoCompat(Object info) {
        this.info = info;
    }
}
