/*
 * Concrete binding for the download limit dialog. It finds the layout's views by id, hands five of
 * them to the parent's fields and registers itself on the root view. Its only state is a dirty
 * flag, and because nothing is bound from data, a rebind only clears that flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

public final class DownloadLimitBindingImpl extends DownloadLimitBinding {

    /**
     * Maps view ids to slots in the array that mapBindings returns. Slot 0 is the root and slots 1
     * to 10 follow these entries, so the size 11 passed below must exceed the highest slot.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Zero means no rebind is pending, and any other value means one is. It is guarded by this
     * object's monitor in every method that touches it.
     */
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
        sparseIntArray.put(R.id.bg_download_limit_header, 1);
        viewIdMap.put(R.id.bg_download_limit_header_1, 2);
        viewIdMap.put(R.id.bg_download_limit_header_2, 3);
        viewIdMap.put(R.id.bg_download_limit_header_3, 4);
        viewIdMap.put(R.id.btn_close, 5);
        viewIdMap.put(R.id.tv_title, 6);
        viewIdMap.put(R.id.tv_desc, 7);
        viewIdMap.put(R.id.btn_go_vip, 8);
        viewIdMap.put(R.id.btn_free_download, 9);
        viewIdMap.put(R.id.tvSearchCaption, 10);
    }

    public DownloadLimitBindingImpl(View view) {
        this(view, mapBindings(null, view, 11, null, viewIdMap));
    }

    private DownloadLimitBindingImpl(View view, Object[] objs) {
        // Only slots 2, 5, 7, 8 and 9 reach fields. For example, headerBackground gets slot 2,
        // bg_download_limit_header_1, not slot 1. The header, headers 2 and 3, the title and the
        // search caption are found but not kept.
        super(null, view, (View) objs[2] /* bg_download_limit_header_1 */,
                (ImageView) objs[5] /* btn_close */,
                (LinearLayout) objs[9] /* btn_free_download */,
                (LinearLayout) objs[8] /* btn_go_vip */,
                (TextView) objs[7] /* tv_desc */);
        // All bits are set before invalidateAll narrows the flag to 1; either way
        // hasPendingBindings reads true until executeBindings runs.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) objs[0]).setTag(null);
        // Lets DataBindingUtil.getBinding on this root return this object later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is written, so clearing the flag is the entire rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
