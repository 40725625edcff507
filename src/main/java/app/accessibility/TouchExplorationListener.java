/*
 * Listens for touch-exploration changes and, when the owner's IconLayout has an edit text with
 * input type 0, updates the accessibility importance of its icon view. Equality and hashing use
 * only the owner, so two listeners built for equal owners count as the same listener.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.remoteconfig.TaskCompletionHandler;
import app.textfield.IconLayout;
import app.view.ViewStateHolder;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final ViewOwner owner;

    public TouchExplorationListener(ViewOwner mView) {
        this.owner = mView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        TouchExplorationListener ref = (TouchExplorationListener) obj;
        return this.owner.equals(ref.owner);
    }

    @Override
    public final int hashCode() {
        return this.owner.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean isTouchExplorationEnabled) {
        // owner must be a TaskCompletionHandler whose target is an IconLayout; anything else
        // throws ClassCastException here.
        IconLayout layout = (IconLayout) ((TaskCompletionHandler) this.owner).target;
        TextView editText = layout.editText;
        if (editText != null && editText.getInputType() == 0) {
            // Enabled maps to 2 and disabled maps to 1; these are the values passed to
            // setImportantForAccessibility below.
            int i = isTouchExplorationEnabled ? 2 : 1;
            // reading the field forces ViewStateHolder to be initialized
            WeakHashMap weakHashMap = ViewStateHolder.views;
            ViewCompat.setImportantForAccessibility(layout.iconView, i);
        }
    }
}
