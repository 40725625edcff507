/*
 * Static helpers that build collection-item and range info through the platform obtain factories,
 * and read a node's extras bundle.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class CollectionApi {

    /**
     * Passes the arguments to obtain in the order received and wraps the result in
     * CollectionItemInfoCompat.
     */
    public static CollectionItemInfoCompat obtainCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading) {
        return new CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading));
    }

    /**
     * Returns Object, so callers must cast the result to AccessibilityNodeInfo.RangeInfo.
     */
    public static Object obtainRangeInfo(int type, float min, float max, float current) {
        return AccessibilityNodeInfo.RangeInfo.obtain(type, min, max, current);
    }

    public static Bundle getExtras(AccessibilityNodeInfo info) {
        return info.getExtras();
    }
}
