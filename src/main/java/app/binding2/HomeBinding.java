/*
 * Typed handle on the home screen layout: a banner frame, two extended floating action buttons,
 * five icons, the downloads list, an ad frame and a URL input view. All of them are fixed at
 * construction. The static inflate builds the layout through DataBindingUtil, which is how callers
 * obtain an instance.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.video.downloader.view.URLInputView;

public abstract class HomeBinding extends ViewDataBinding {

    public final FrameLayout bannerContainer;

    public final ExtendedFloatingActionButton fabPrimary;

    public final ExtendedFloatingActionButton fabSecondary;

    public final ImageView ivIcon1;

    public final ImageView ivIcon2;

    public final ImageView ivIcon3;

    public final ImageView ivIcon4;

    public final ImageView ivIcon5;

    public final RecyclerView rvDownloads;

    public final FrameLayout adLayout;

    public final URLInputView urlInput;

    /**
     * The list argument is named listView but stored as rvDownloads. Arguments match by position,
     * so swapping two of the same type, such as ivIcon1 and ivIcon2, would still compile while
     * pointing fields at the wrong views.
     */
    public HomeBinding(Object obj, View view, FrameLayout bannerContainer, ExtendedFloatingActionButton fabPrimary, ExtendedFloatingActionButton fabSecondary, ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3, ImageView ivIcon4, ImageView ivIcon5, RecyclerView listView, FrameLayout adLayout, URLInputView urlInput) {
        super(obj, view, 0);
        this.bannerContainer = bannerContainer;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivIcon4 = ivIcon4;
        this.ivIcon5 = ivIcon5;
        this.rvDownloads = listView;
        this.adLayout = adLayout;
        this.urlInput = urlInput;
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, LayoutInflater adds the inflated view to root. When it is
        // false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot);
    }
}
