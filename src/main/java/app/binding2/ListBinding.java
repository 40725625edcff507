/*
 * Abstract binding holding a container, an icon and a list, set once by subclasses from their
 * mapped view arrays; it declares zero local fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.all.social.video.downloader.R;

public abstract class ListBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final FrameLayout container;
    public final ImageView icon;
    public final RecyclerView list;

    public ListBinding(Object obj, View view, FrameLayout container, ImageView icon, RecyclerView list) {
        super(obj, view, 0);
        this.container = container;
        this.icon = icon;
        this.list = list;
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_select_language through DataBindingUtil, which returns
        // whichever binding the library maps to that layout, typed as ListBinding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_select_language, root, attachToRoot);
    }
}
