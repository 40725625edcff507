/*
 * Concrete binding for the media file actions dialog. It maps five ids to slots, passes the text
 * views to VideoActionsBinding and registers itself on the root. It keeps a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

public final class VideoActionsBindingImpl extends VideoActionsBinding {

    /**
     * Play, info, open in browser, share and delete take slots 1 to 5, leaving 0 for the root.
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
        sparseIntArray.put(R.id.tvPlay, 1);
        viewIdMap.put(R.id.tvInfo, 2);
        viewIdMap.put(R.id.tvOpenInBrowser, 3);
        viewIdMap.put(R.id.tvShare, 4);
        viewIdMap.put(R.id.tvDelete, 5);
    }

    public VideoActionsBindingImpl(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }

    private VideoActionsBindingImpl(View view, Object[] objs) {
        // Delete comes first from slot 5 and play fourth from slot 1, because the parent orders
        // its parameters alphabetically, not by slot.
        super(null, view, (TextView) objs[5] /* tvDelete */,
                (TextView) objs[2] /* tvInfo */,
                (TextView) objs[3] /* tvOpenInBrowser */,
                (TextView) objs[1] /* tvPlay */,
                (TextView) objs[4] /* tvShare */);
        // Starts dirty, so hasPendingBindings is true until the first rebind.
        this.mDirtyFlags = -1;
        ((LinearLayout) objs[0]).setTag(null);
        // Lets DataBindingUtil.getBinding on the root view return this binding.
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
        // Schedules executeBindings, which resets the flag to 0.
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
