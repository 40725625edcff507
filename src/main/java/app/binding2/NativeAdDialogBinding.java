package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the native ad dialog: the two buttons and the container that holds the ad view.
 */
public abstract class NativeAdDialogBinding extends ViewDataBinding {

    public final Button btnCancel;

    public final Button btnExit;

    public final FrameLayout nativeAdContainer;

    public NativeAdDialogBinding(Object obj, View view, Button btnCancel, Button btnExit, FrameLayout nativeAdContainer) {
        super(obj, view, 0);
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
        this.nativeAdContainer = nativeAdContainer;
    }
}
