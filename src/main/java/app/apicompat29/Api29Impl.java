/*
 * Each static method returns one shared constant of AccessibilityNodeInfo.AccessibilityAction, one
 * for each of the four paging directions added in SDK 29. Nothing is created, and the abstract
 * class holds no state.
 */
package app.apicompat29;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility actions added in SDK 29; callers check the level first.
 */
public abstract class Api29Impl {

    public static AccessibilityNodeInfo.AccessibilityAction actionPageUp() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionPageDown() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionPageLeft() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionPageRight() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT;
    }
}
