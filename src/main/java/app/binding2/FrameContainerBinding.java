/*
 * Exposes one FrameLayout of a layout as a final field and tracks no observable fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;

    public FrameContainerBinding(Object obj, View view, FrameLayout frameContainer) {
        super(obj, view, 0);
        this.frameContainer = frameContainer;
    }
}
