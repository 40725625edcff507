/*
 * Concrete binding for the quit popup. It maps five ids to slots, passes the two buttons and the
 * ad frame to NativeAdDialogBinding and registers itself on the root. A dirty flag is its only
 * state, and executeBindings just clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

public final class NativeAdDialogBindingImpl extends NativeAdDialogBinding {

    /**
     * The title and the gap view take slots 1 and 2 but are never stored. The ad frame, exit and
     * cancel take slots 3, 4 and 5.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.gap_title, 2);
        viewIdMap.put(R.id.native_ad_no_bkg, 3);
        viewIdMap.put(R.id.btn_exit, 4);
        viewIdMap.put(R.id.btn_cancel, 5);
    }

    public NativeAdDialogBindingImpl(View view) {
        // Six slots: the root at 0 and five mapped ids.
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }

    private NativeAdDialogBindingImpl(View view, Object[] objs) {
        // Cancel comes from slot 5 and exit from slot 4, the reverse of their map order, because
        // the parent lists cancel first.
        super(null, view, (Button) objs[5] /* btnCancel */,
                (Button) objs[4] /* btnExit */,
                (FrameLayout) objs[3] /* native_ad_no_bkg */);
        // Starts dirty so the first hasPendingBindings call returns true until the scheduled
        // rebind clears it.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) objs[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requests a deferred executeBindings rather than binding at once.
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
