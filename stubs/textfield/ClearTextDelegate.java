/* Stand-in for material's clear-text end icon of a TextInputLayout (package-private in the served material): the field it clears and the icon it refreshes. */
package textfield;

import android.widget.EditText;
import android.widget.ImageView;

public class ClearTextDelegate {
    public EditText editText;
    public ImageView icon;

    /** The clear icon shows only while the field holds text. */
    public void refreshIcon() {
        // Unlike material's clear-text icon, this ignores focus, so text alone shows it.
        if (icon != null) icon.setVisibility(editText != null && editText.length() > 0 ? ImageView.VISIBLE : ImageView.GONE);
    }
}
