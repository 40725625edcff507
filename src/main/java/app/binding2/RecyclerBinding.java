/*
 * Abstract binding exposing a container, a back button and a list, set once by the subclass
 * constructor; it declares zero local fields.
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

public abstract class RecyclerBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final ImageView backButton;

    public final FrameLayout container;

    public final RecyclerView list;

    public RecyclerBinding(Object obj, View view, FrameLayout container, ImageView backButton, RecyclerView list) {
        super(obj, view, 0);
        this.container = container;
        this.backButton = backButton;
        this.list = list;
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_settings. The result is cast to RecyclerBinding, so the
        // binding the library maps to that layout must extend this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, root, attachToRoot);
    }
}
