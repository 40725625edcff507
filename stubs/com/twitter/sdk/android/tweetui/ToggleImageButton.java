/* Stand-in for Twitter Kit's ToggleImageButton (Twitter Kit is not served): an image button with an on state. */
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.widget.ImageButton;

public class ToggleImageButton extends ImageButton {
    private boolean toggledOn;

    public ToggleImageButton(Context context) {
        super(context);
    }

    public void setToggledOn(boolean toggledOn) {
        this.toggledOn = toggledOn;
        setSelected(toggledOn);
    }

    public boolean isToggledOn() {
        return toggledOn;
    }
}
