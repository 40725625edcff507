/*
 * Typed handle on the download history layout. It exposes the banner ad frame, back, more,
 * remove-ads and tutorial buttons and the list, and inflates through DataBindingUtil.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.all.social.video.downloader.R;

public abstract class MainListBinding extends ViewDataBinding {

    public final FrameLayout bannerAdLayout;

    public final ImageView btnBack;

    public final AppCompatImageView btnMore;

    public final ImageView btnRemoveAds;

    public final ImageView btnTutorial;

    public final RecyclerView listView;

    /**
     * The rvList argument lands in listView. The more button is an AppCompatImageView while the
     * other buttons are plain ImageViews, so the subclass must cast its slot to that exact type.
     */
    public MainListBinding(Object obj, View view, FrameLayout bannerAdLayout, ImageView btnBack, AppCompatImageView btnMore, ImageView btnRemoveAds, ImageView btnTutorial, RecyclerView rvList) {
        super(obj, view, 0);
        this.bannerAdLayout = bannerAdLayout;
        this.btnBack = btnBack;
        this.btnMore = btnMore;
        this.btnRemoveAds = btnRemoveAds;
        this.btnTutorial = btnTutorial;
        this.listView = rvList;
    }

    public static MainListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root or only sized against
        // it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_download_history, root, attachToRoot);
    }
}
