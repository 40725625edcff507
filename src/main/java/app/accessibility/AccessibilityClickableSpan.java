/*
 * A clickable text span that, when clicked, makes the wrapped accessibility node perform a stored
 * action. It passes the span's id in a Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityClickableSpan extends ClickableSpan {


    public final int spanId;
    public final int action;

    public final AccessibilityNodeInfoCompat nodeInfo;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat node, int action) {
        super();
        this.spanId = spanId;
        this.nodeInfo = node;
        this.action = action;
    }

    /**
     * The clicked view is ignored and the action goes to nodeInfo.info, so nodeInfo must be
     * non-null.
     */
    @Override
    public final void onClick(View view) {
        Bundle b = new Bundle();
        b.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        AccessibilityNodeInfo node = this.nodeInfo.info;
        node.performAction(this.action, b);
    }
}
