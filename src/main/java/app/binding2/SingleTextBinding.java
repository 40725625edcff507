package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.e_2;

/**
 * Base for a layout exposing one text view; it has no observable fields, so the count passed up is
 * 0.
 */
public abstract class SingleTextBinding extends e_2 {
    public static final int LOCAL_FIELD_COUNT = 0;
    public final TextView text;

    public SingleTextBinding(Object obj, View view, TextView textView) {
        super(0, view, obj);
        this.text = textView;
    }
}
