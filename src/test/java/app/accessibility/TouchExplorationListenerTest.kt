/*
 * Drives TouchExplorationListener through a TaskCompletionHandler that wraps an IconLayout. It
 * checks the icon's accessibility importance as touch exploration turns on and off, first for a
 * field that takes no typing and then for a text field.
 */
package app.accessibility

import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import app.remoteconfig.TaskCompletionHandler
import app.textfield.IconLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TouchExplorationListenerTest {
    @Test
    fun iconIsHiddenFromAccessibilityOnlyWhileExploringANonTypingField() {
        val context = RuntimeEnvironment.getApplication()
        // An inputType of 0 makes the field non-typing, the only case in which exploring hides the
        // icon.
        val field = EditText(context).apply { inputType = 0 }
        val icon = View(context)
        val listener = TouchExplorationListener(TaskCompletionHandler(IconLayout(field, icon), 0))
        listener.onTouchExplorationStateChanged(true)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, icon.importantForAccessibility)
        listener.onTouchExplorationStateChanged(false)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.importantForAccessibility)

        // With a text input type, the icon stays important even while exploration is on.
        field.inputType = android.text.InputType.TYPE_CLASS_TEXT
        listener.onTouchExplorationStateChanged(true)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.importantForAccessibility)
    }
}
