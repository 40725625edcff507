package app.view;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility actions added in SDK 30; callers check the level first.
 */
public abstract class Api30Impl {

    /**
     * These fields exist only from API 30 on; on older releases the call fails at runtime.
     */
    public static AccessibilityNodeInfo.AccessibilityAction actionPressAndHold() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionImeEnter() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
    }
}
