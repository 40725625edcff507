/* Stand-in for material's custom end icon of a TextInputLayout (package-private in the served material): a click is handed to the listener set on it. */
package textfield;

import android.view.View;

public class IconDelegate {
    public View.OnClickListener listener;
    public View icon;

    public void onIconClicked() {
        if (listener != null) listener.onClick(icon);
    }
}
