/*
 * Pass-through helpers that construct a RangeInfo with its public constructor and get or set a
 * node's state description.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class RangeInfoApi {

    /**
     * Returns Object, like CollectionApi.obtainRangeInfo, but builds a new instance instead of
     * calling obtain.
     */
    public static Object newRangeInfo(int type, float min, float max, float current) {
        return new AccessibilityNodeInfo.RangeInfo(type, min, max, current);
    }
    public static CharSequence getStateDescription(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getStateDescription();
    }
    public static void setStateDescription(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setStateDescription(charSequence);
    }
}
