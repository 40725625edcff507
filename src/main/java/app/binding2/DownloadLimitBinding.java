/*
 * Holds typed references to the views of the daily download limit dialog and inflates that layout
 * through the Data Binding library. The five fields are set once in the constructor and never
 * reassigned, so callers read them directly after inflate returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

public abstract class DownloadLimitBinding extends ViewDataBinding {

    public final View headerBackground;

    public final ImageView btnClose;

    public final LinearLayout btnFreeDownload;

    public final LinearLayout btnGoVip;

    public final TextView tvDesc;

    public DownloadLimitBinding(Object obj, View view, View headerBackground, ImageView btnClose, LinearLayout btnFreeDownload, LinearLayout btnGoVip, TextView tvDesc) {
        // The 0 tells ViewDataBinding that this layout tracks no observable local fields.
        super(obj, view, 0);
        this.headerBackground = headerBackground;
        this.btnClose = btnClose;
        this.btnFreeDownload = btnFreeDownload;
        this.btnGoVip = btnGoVip;
        this.tvDesc = tvDesc;
    }

    public static DownloadLimitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The return type comes from the generic DataBindingUtil.inflate, so the binding the
        // library registers for this layout must be a DownloadLimitBinding.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_reach_limit_daily_download, root, attachToRoot);
    }
}
