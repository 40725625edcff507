/*
 * Binds the home layout's views. mapBindings fills a 15-slot array from viewIdMap, and the private
 * constructor passes eleven of those slots to HomeBinding. With no variables and no observed
 * fields, executeBindings only clears dirtyFlags, so each invalidation round ends with no view
 * changes.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.all.social.video.downloader.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.video.downloader.view.URLInputView;

public final class HomeBinding2 extends HomeBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    // View id -> index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.groupActionBar, 1);
        viewIdMap.put(R.id.tvTitle, 2);
        viewIdMap.put(R.id.ivDownload, 3);
        viewIdMap.put(R.id.ivRemoveAds, 4);
        viewIdMap.put(R.id.ivTutorial, 5);
        viewIdMap.put(R.id.ivLoginFbStatus, 6);
        viewIdMap.put(R.id.ivSettings, 7);
        viewIdMap.put(R.id.contentRoot, 8);
        viewIdMap.put(R.id.urlInputView, 9);
        viewIdMap.put(R.id.rvList, 10);
        viewIdMap.put(R.id.bannerAdLayout, 11);
        viewIdMap.put(R.id.tutorial_mask_bg, 12);
        viewIdMap.put(R.id.fabDownload, 13);
        viewIdMap.put(R.id.fabPasteLink, 14);
    }

    public HomeBinding2(View root) {
        this(root, mapBindings(null, root, 15, null, viewIdMap));
    }

    private HomeBinding2(View root, Object[] bindings) {
        // The argument order follows HomeBinding's constructor, not index order: slot 11 comes
        // first and slot 9 last, so moving an entry in viewIdMap means changing the matching cast
        // here.
        super(null, root, (FrameLayout) bindings[11], (ExtendedFloatingActionButton) bindings[13], (ExtendedFloatingActionButton) bindings[14], (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[5], (RecyclerView) bindings[10], (FrameLayout) bindings[12], (URLInputView) bindings[9]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // dirtyFlags moves from -1 to 1 inside invalidateAll. hasPendingBindings then reports true
        // until the scheduled executeBindings sets it to 0.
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
            // Any nonzero value counts as pending, including the -1 set during construction.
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
