/*
 * Holds the views of the media info layout as final fields, each set once in the constructor.
 * inflate is the entry point: DataBindingUtil builds the concrete binding for
 * dialog_media_info_detail, and that binding fills these fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

/**
 * Binding for the media info panel (dialog_media_info_detail): the rename button and the file's
 * duration, name, quality, resolution, size and path.
 */
public abstract class MediaInfoDetailBinding extends ViewDataBinding {

    public final ImageButton btnClose;

    public final TextView durationText;

    public final TextView titleText;

    public final TextView primaryInfoText;

    public final TextView secondaryInfoText;

    public final TextView sizeText;

    public final TextView nameText;

    public MediaInfoDetailBinding(Object obj, View view, ImageButton btnClose, TextView durationText, TextView titleText, TextView primaryInfoText, TextView secondaryInfoText, TextView sizeText, TextView nameText) {
        // Passes 0 as the number of observed fields, so the binding watches no variables; callers
        // set the texts themselves.
        super(obj, view, 0);
        this.btnClose = btnClose;
        this.durationText = durationText;
        this.titleText = titleText;
        this.primaryInfoText = primaryInfoText;
        this.secondaryInfoText = secondaryInfoText;
        this.sizeText = sizeText;
        this.nameText = nameText;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with root null, attachToRoot must
     * be false and the view gets no parent layout parameters.
     */
    public static MediaInfoDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_media_info_detail, root, attachToRoot);
    }
}
