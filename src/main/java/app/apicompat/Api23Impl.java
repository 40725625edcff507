/*
 * Each method reads one static constant of AccessibilityNodeInfo.AccessibilityAction and returns
 * that shared instance, creating nothing. The abstract class holds no state, so it is used only
 * through these static calls.
 */
package app.apicompat;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility actions added in SDK 23; callers check the level first.
 */
public abstract class Api23Impl {

    /**
     * The constant is a field the platform has only from SDK 23, so on an older device the read
     * fails; that is why callers check the level before any call here.
     */
    public static AccessibilityNodeInfo.AccessibilityAction actionShowOnScreen() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionScrollToPosition() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionScrollUp() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionScrollLeft() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionScrollDown() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionScrollRight() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionContextClick() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK;
    }
}
