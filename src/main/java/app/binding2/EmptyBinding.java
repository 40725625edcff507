package app.binding2;

import android.view.View;

import androidx.databinding.e_2;

/**
 * Base with no view fields; subclasses choose the field count passed up.
 */
public abstract class EmptyBinding extends e_2 {
    public static final int LOCAL_FIELD_COUNT = 0;

    public EmptyBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
