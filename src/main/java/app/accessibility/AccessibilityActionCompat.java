/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with the numeric id passed
 * in, an optional AccessibilityViewCommand handler and an optional argument class. When the class
 * loads, the static initializer builds one instance per known action id, keeps eight of them in
 * named constants and drops the rest. Actions from later platform levels use the platform's own
 * object when Build.VERSION.SDK_INT is high enough; below that level the constructor builds a
 * plain action from the resource id. Equality, hashing and getId2 all go through the wrapped
 * platform action.
 */
package app.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import app.apicompat.Api23Impl;
import app.apicompat28.Api28Impl;
import app.apicompat29.Api29Impl;
import app.view.Api30Impl;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import platform.compat.HtmlUtils;

public final class AccessibilityActionCompat {



    /**
     * The constructor always sets this to a non-null object. getId2 and toString cast it to
     * AccessibilityNodeInfo.AccessibilityAction, so any other type stored here fails at those
     * casts.
     */
    public final Object platformAction;

    /**
     * The eight constants are each assigned exactly once in the static block below; the other
     * instances built there are not kept in any field.
     */
    public static final AccessibilityActionCompat COLLAPSE;
    public static final AccessibilityActionCompat CLICK;
    public static final AccessibilityActionCompat DISMISS;
    public static final AccessibilityActionCompat EXPAND;
    public static final AccessibilityActionCompat SCROLL_UP;
    public static final AccessibilityActionCompat SCROLL_DOWN;
    public static final AccessibilityActionCompat SCROLL_FORWARD;
    public static final AccessibilityActionCompat SCROLL_BACKWARD;
    /**
     * Holds the id given to the constructor. For the resource-id actions this is the android.R.id
     * value, and it is what toString feeds to the symbolic-name lookup.
     */
    public final int actionId;
    /**
     * Holds the argument type the action expects, such as MoveAtGranularityArguments for ids 256
     * and 512. It is null when the action takes no arguments.
     */
    public final Class actionClass;
    /**
     * Stored as given; every call in the static block passes null here.
     */
    public final AccessibilityViewCommand actionHandler;

    static {
        // Ids 1 through 2097152 are consecutive powers of two. Each is built with no label and no
        // handler, so the constructor wraps each one in a new platform action carrying that id.
        new AccessibilityActionCompat(1);
        new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        CLICK = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        // Ids 256 and 512 record MoveAtGranularityArguments and 1024 and 2048 record
        // MoveHtmlArguments. Elsewhere in the bit-flag block, only 131072 and 2097152 carry an
        // argument class.
        new AccessibilityActionCompat(256, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(512, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(1024, AccessibilityViewCommand.MoveHtmlArguments.class);
        new AccessibilityActionCompat(2048, AccessibilityViewCommand.MoveHtmlArguments.class);
        SCROLL_FORWARD = new AccessibilityActionCompat(4096);
        SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, AccessibilityViewCommand.SetSelectionArguments.class);
        EXPAND = new AccessibilityActionCompat(262144);
        COLLAPSE = new AccessibilityActionCompat(524288);
        DISMISS = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(2097152, AccessibilityViewCommand.SetTextArguments.class);
        // From here each action is guarded by an SDK check. At or above the level, the helper
        // supplies the platform's object; below it, null is passed and the constructor creates a
        // new AccessibilityAction from the resource id with a null label. For example, on SDK 22
        // this line wraps a new action whose id is android.R.id.accessibilityActionShowOnScreen.
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? Api23Impl.actionShowOnScreen() : null, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? Api23Impl.actionScrollToPosition() : null, android.R.id.accessibilityActionScrollToPosition, null, null, AccessibilityViewCommand.ScrollToPositionArguments.class);
        SCROLL_UP = new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? Api23Impl.actionScrollUp() : null, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? Api23Impl.actionScrollLeft() : null, android.R.id.accessibilityActionScrollLeft, null, null, null);
        SCROLL_DOWN = new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? Api23Impl.actionScrollDown() : null, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? Api23Impl.actionScrollRight() : null, android.R.id.accessibilityActionScrollRight, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 29) ? Api29Impl.actionPageUp() : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 29) ? Api29Impl.actionPageDown() : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 29) ? Api29Impl.actionPageLeft() : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 29) ? Api29Impl.actionPageRight() : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 23) ? Api23Impl.actionContextClick() : null, android.R.id.accessibilityActionContextClick, null, null, null);
        // SetProgress needs SDK 24 and gets its platform object from HtmlUtils; MoveWindow needs
        // SDK 26 and gets it from this package's PlatformApi.
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 24) ? HtmlUtils.getActionSetProgress() : null, android.R.id.accessibilityActionSetProgress, null, null, AccessibilityViewCommand.SetProgressArguments.class);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 26) ? PlatformApi.getActionMoveWindow() : null, android.R.id.accessibilityActionMoveWindow, null, null, AccessibilityViewCommand.MoveWindowArguments.class);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 28) ? Api28Impl.actionShowTooltip() : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 28) ? Api28Impl.actionHideTooltip() : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 30) ? Api30Impl.actionPressAndHold() : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 30) ? Api30Impl.actionImeEnter() : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        // From SDK 32 on, the platform constants are read directly instead of through a helper
        // class.
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 32) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 32) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 32) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 33) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        new AccessibilityActionCompat((Build.VERSION.SDK_INT >= 34) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Shorthand for an action with no platform object, label, handler or argument class, so the
     * platform action is built from the id alone.
     */
    public AccessibilityActionCompat(int i) {
        this(null, i, null, null, null);
    }

    /**
     * Same as the id-only form, but it also records the argument class.
     */
    public AccessibilityActionCompat(int i, Class cls) {
        this(null, i, null, null, cls);
    }

    /**
     * When obj is null, a new AccessibilityAction is created with id i and label str, so
     * platformAction is never null afterwards. When obj is given, str is ignored and i is not
     * checked against the object's own id.
     */
    public AccessibilityActionCompat(Object obj, int i, String str, AccessibilityViewCommand command, Class cls) {
        this.actionId = i;
        this.actionHandler = command;
        Object newAccessibilityAction = (obj != null) ? obj : new AccessibilityNodeInfo.AccessibilityAction(i, str);
        this.platformAction = newAccessibilityAction;
        this.actionClass = cls;
    }

    /**
     * Returns the wrapped platform action's id rather than the actionId field, and throws
     * ClassCastException if platformAction is not an AccessibilityAction.
     */
    public final int getId2() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getId();
    }

    /**
     * Two wrappers are equal when their platform actions are equal; actionId, handler and argument
     * class play no part.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object obj2 = ((AccessibilityActionCompat) obj).platformAction;
        Object obj3 = this.platformAction;
        if (obj3 == null) {
          return obj2 == null;
        }

        return obj3.equals(obj2);
    }

    /**
     * Matches equals by hashing only the platform action, with 0 as the fallback for a null one.
     */
    public final int hashCode() {
        Object obj = this.platformAction;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    /**
     * Prints the symbolic name for actionId. When that lookup gives ACTION_UNKNOWN and the
     * platform action has a label, the label is printed instead.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        String idSymbolicName = AccessibilityNodeInfoCompat.getActionSymbolicName(this.actionId);

        // If the label is also null, ACTION_UNKNOWN stays in the output.
        if (idSymbolicName.equals("ACTION_UNKNOWN")) {
            Object obj = this.platformAction;
            if (((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel() != null)
                idSymbolicName = ((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel().toString();
        }
        sb.append(idSymbolicName);
        return sb.toString();
    }
}
