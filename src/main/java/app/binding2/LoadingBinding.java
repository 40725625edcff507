/*
 * Binds a loading layout to SingleTextBinding. Of the five mapped slots, only slot 2 is passed on,
 * as the text view; the other ids still get slots from mapBindings. The dirty-flag methods follow
 * the same cycle: invalidateAll sets the flag to 1, and executeBindings clears it to 0.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

public final class LoadingBinding extends SingleTextBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    // View id -> index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.appIcon, 1);
        viewIdMap.put(R.id.tv_loading_desc, 2);
        viewIdMap.put(R.id.progressIndicator, 3);
        viewIdMap.put(R.id.tv_loading_progress, 4);
    }

    public LoadingBinding(View root) {
        this(root, mapBindings(null, root, 5, null, viewIdMap));
    }

    private LoadingBinding(View root, Object[] bindings) {
        // The cast requires the view with id tv_loading_desc to be a TextView or a subclass of it;
        // otherwise construction throws ClassCastException.
        super(null, root, (TextView) bindings[2]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
