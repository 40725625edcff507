package app.apicompat28;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility actions added in SDK 28; callers check the level first.
 */
public abstract class Api28Impl {

    /**
     * Below SDK 28 these fields do not exist, so reading one throws NoSuchFieldError.
     */
    public static AccessibilityNodeInfo.AccessibilityAction actionShowTooltip() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionHideTooltip() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP;
    }
}
