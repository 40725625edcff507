/*
 * Typed handle on the media file actions dialog, with five text actions (delete, info, open in
 * browser, play and share), inflated through DataBindingUtil.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

public abstract class VideoActionsBinding extends ViewDataBinding {

    public final TextView tvDelete;

    public final TextView tvInfo;

    public final TextView tvOpenInBrowser;

    public final TextView tvPlay;

    public final TextView tvShare;

    /**
     * All five parameters are TextViews, so only their position decides which field each view
     * lands in.
     */
    public VideoActionsBinding(Object obj, View view, TextView tvDelete, TextView tvInfo, TextView tvOpenInBrowser, TextView tvPlay, TextView tvShare) {
        super(obj, view, 0);
        this.tvDelete = tvDelete;
        this.tvInfo = tvInfo;
        this.tvOpenInBrowser = tvOpenInBrowser;
        this.tvPlay = tvPlay;
        this.tvShare = tvShare;
    }

    public static VideoActionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The returned type is inferred, so the binding registered for this layout must be a
        // VideoActionsBinding.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_media_file_operation, root, attachToRoot);
    }
}
