/*
 * Static pass-through helpers for newer AccessibilityNodeInfo features. The child and parent
 * lookups wrap a non-null platform node in AccessibilityNodeInfoCompat with a second argument of
 * 0, and return null when the platform returns null. The title getters take an Object that must be
 * a CollectionItemInfo. The remaining helpers read or write unique ids, text selectability and
 * extra rendering info directly on the node.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class CollectionItemApi {

    /**
     * Applies every argument through the platform Builder chain before build(), then wraps the
     * built item in CollectionItemInfoCompat.
     */
    public static CollectionItemInfoCompat createCollectionItemInfo(boolean isHeading, int rowIndex, int columnIndex, int rowSpan, int columnSpan, boolean isSelected, String rowTitle, String columnTitle) {
        return new CollectionItemInfoCompat(new AccessibilityNodeInfo.CollectionItemInfo.Builder().setHeading(isHeading).setColumnIndex(rowIndex).setRowIndex(columnIndex).setColumnSpan(rowSpan).setRowSpan(columnSpan).setSelected(isSelected).setRowTitle(rowTitle).setColumnTitle(columnTitle).build());
    }

    /**
     * Both ints go unchanged to the platform getChild. A missing child gives null rather than an
     * empty wrapper.
     */
    public static AccessibilityNodeInfoCompat getChild(AccessibilityNodeInfo accessibilityNodeInfo, int i, int i2) {
        AccessibilityNodeInfo child = accessibilityNodeInfo.getChild(i, i2);
        if (child != null) {
            return new AccessibilityNodeInfoCompat(child, 0);
        }
        return null;
    }

    /**
     * obj must be an AccessibilityNodeInfo.CollectionItemInfo, or the cast throws
     * ClassCastException; getRowTitle has the same requirement.
     */
    public static String getColumnTitle(Object obj) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) obj).getColumnTitle();
    }

    public static String getRowTitle(Object obj) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) obj).getRowTitle();
    }

    public static AccessibilityNodeInfo.ExtraRenderingInfo getExtraRenderingInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getExtraRenderingInfo();
    }

    /**
     * Returns null when the platform reports no parent. Otherwise each call creates a new wrapper,
     * so two calls return distinct wrapper objects.
     */
    public static AccessibilityNodeInfoCompat getParent(AccessibilityNodeInfo accessibilityNodeInfo, int i) {
        AccessibilityNodeInfo parent = accessibilityNodeInfo.getParent(i);
        if (parent != null) {
            return new AccessibilityNodeInfoCompat(parent, 0);
        }
        return null;
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static void setTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setTextSelectable(z);
    }

    public static void setUniqueId(AccessibilityNodeInfo accessibilityNodeInfo, String str) {
        accessibilityNodeInfo.setUniqueId(str);
    }
}
