package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layouts with a container, an icon and a list; it has no observable fields, so the count
 * passed up is 0.
 */
public abstract class ListBinding extends e_2 {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final FrameLayout container;
    public final ImageView icon;
    public final RecyclerView list;

    /**
     * The argument order is container, icon, list, and subclasses must pass their array slots in
     * that order.
     */
    public ListBinding(Object obj, View view, FrameLayout container, ImageView icon, RecyclerView list) {
        super(0, view, obj);
        this.container = container;
        this.icon = icon;
        this.list = list;
    }
}
