package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the row of video actions: play, info, open in browser, share and delete.
 */
public abstract class VideoActionsBinding extends ViewDataBinding {

    public final TextView tvDelete;

    public final TextView tvInfo;

    public final TextView tvOpenInBrowser;

    public final TextView tvPlay;

    public final TextView tvShare;

    public VideoActionsBinding(Object obj, View view, TextView tvDelete, TextView tvInfo, TextView tvOpenInBrowser, TextView tvPlay, TextView tvShare) {
        super(obj, view, 0);
        this.tvDelete = tvDelete;
        this.tvInfo = tvInfo;
        this.tvOpenInBrowser = tvOpenInBrowser;
        this.tvPlay = tvPlay;
        this.tvShare = tvShare;
    }
}
