/*
 * Base for top bar bindings that keeps the root it was built on as container.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TopBarBindingBase extends ViewDataBinding {
    /** The included layout's root. */
    public final View container;

    /**
     * The argument order is field count first and binding component last, the reverse of
     * ViewDataBinding's.
     */
    public TopBarBindingBase(int i, View view, Object obj) {
        super(obj, view, i);
        this.container = view;
    }
}
