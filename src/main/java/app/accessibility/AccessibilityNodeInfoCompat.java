/*
 * Pairs a platform accessibility node with a virtual descendant id, and maps standard action ids
 * to their constant names.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform AccessibilityNodeInfo.
 */
public final class AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;
    public final int virtualDescendantId;

    /**
     * Stores both values as given, with no check on either.
     */
    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info, int virtualDescendantId) {
        this.info = info;
        this.virtualDescendantId = virtualDescendantId;
    }

    /**
     * The ACTION_ constant name of a standard action id, ACTION_UNKNOWN for any other id.
     */
    public static String getActionSymbolicName(int action) {
        // Each standard action id is a single bit, from 1 (focus) to 2097152 (set text). A
        // combined mask such as 17 (focus plus click) matches no case and returns ACTION_UNKNOWN,
        // as do 0 and negative ids.
        switch (action) {
            case 1: return "ACTION_FOCUS";
            case 2: return "ACTION_CLEAR_FOCUS";
            case 4: return "ACTION_SELECT";
            case 8: return "ACTION_CLEAR_SELECTION";
            case 16: return "ACTION_CLICK";
            case 32: return "ACTION_LONG_CLICK";
            case 64: return "ACTION_ACCESSIBILITY_FOCUS";
            case 128: return "ACTION_CLEAR_ACCESSIBILITY_FOCUS";
            case 256: return "ACTION_NEXT_AT_MOVEMENT_GRANULARITY";
            case 512: return "ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY";
            case 1024: return "ACTION_NEXT_HTML_ELEMENT";
            case 2048: return "ACTION_PREVIOUS_HTML_ELEMENT";
            case 4096: return "ACTION_SCROLL_FORWARD";
            case 8192: return "ACTION_SCROLL_BACKWARD";
            case 16384: return "ACTION_COPY";
            case 32768: return "ACTION_PASTE";
            case 65536: return "ACTION_CUT";
            case 131072: return "ACTION_SET_SELECTION";
            case 262144: return "ACTION_EXPAND";
            case 524288: return "ACTION_COLLAPSE";
            case 1048576: return "ACTION_DISMISS";
            case 2097152: return "ACTION_SET_TEXT";
            default: return "ACTION_UNKNOWN";
        }
    }
}
