/*
 * Base for bindings without view fields; its int argument is passed on as the local field count.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public EmptyBinding(int i, View view, Object obj) {
        super(obj, view, i);
    }
}
