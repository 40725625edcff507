/*
 * Typed handle on the quit confirmation popup: cancel and exit buttons plus a frame that hosts a
 * native ad, inflated through DataBindingUtil.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

public abstract class NativeAdDialogBinding extends ViewDataBinding {

    public final Button btnCancel;

    public final Button btnExit;

    public final FrameLayout nativeAdContainer;

    /**
     * Two parameters share the Button type, so their order here must match the order in which
     * subclasses pass them.
     */
    public NativeAdDialogBinding(Object obj, View view, Button btnCancel, Button btnExit, FrameLayout nativeAdContainer) {
        super(obj, view, 0);
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
        this.nativeAdContainer = nativeAdContainer;
    }

    public static NativeAdDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.popup_confirm_quit_app, root, attachToRoot);
    }
}
