/* Stand-in for material's password-toggle end icon of a TextInputLayout (package-private in the served material): the field it masks and the icon it refreshes. */
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

public class PasswordToggleDelegate {
    public EditText editText;
    public ImageView icon;

    /** The icon is checked while the password shows in clear. */
    public void refreshIcon() {
        if (icon != null && editText != null)
            icon.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
