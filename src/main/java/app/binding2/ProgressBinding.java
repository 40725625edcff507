/*
 * Binds a layout whose only mapped id is progressBar, using EmptyBinding so that no view fields
 * are exposed. Slot 0 must hold a RelativeLayout for the cast in the constructor to succeed.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

public final class ProgressBinding extends EmptyBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    // View id -> index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.progressBar, 1);
    }

    public ProgressBinding(View root) {
        // Two slots: slot 0, cast below to RelativeLayout, and slot 1 for progressBar, which is
        // mapped but not handed to any field.
        this(root, mapBindings(null, root, 2, null, viewIdMap));
    }

    private ProgressBinding(View root, Object[] bindings) {
        // Passes 0 as the local field count, matching LOCAL_FIELD_COUNT and an onFieldChange that
        // always returns false.
        super(0, root, null);
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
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
