/*
 * Abstract binding with one text view field, set by the subclass and final afterwards.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

public abstract class SingleTextBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    public final TextView text;

    public SingleTextBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.text = textView;
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_loading; the binding mapped to that layout must extend this
        // class for the return type to hold.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_loading, root, attachToRoot);
    }
}
