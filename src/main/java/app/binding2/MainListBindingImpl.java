/*
 * Concrete binding for the download history screen. It resolves ten slots from view ids, hands six
 * of them to MainListBinding's fields and tags the root with itself. Its dirty flag is set on
 * invalidateAll and cleared on executeBindings, which binds no data.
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

public final class MainListBindingImpl extends MainListBinding {

    /**
     * Slots 1 to 9 follow these entries in order, with the root at 0, matching the size 10 passed
     * to mapBindings.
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
        sparseIntArray.put(R.id.clHeader, 1);
        viewIdMap.put(R.id.groupActionBar, 2);
        viewIdMap.put(R.id.ivBack, 3);
        viewIdMap.put(R.id.tvTitle, 4);
        viewIdMap.put(R.id.ivRemoveAds, 5);
        viewIdMap.put(R.id.ivTutorial, 6);
        viewIdMap.put(R.id.ivMore, 7);
        viewIdMap.put(R.id.rvList, 8);
        viewIdMap.put(R.id.bannerAdLayout, 9);
    }

    public MainListBindingImpl(View view) {
        this(view, mapBindings(null, view, 10, null, viewIdMap));
    }

    private MainListBindingImpl(View view, Object[] objs) {
        // The parent gets slots 9, 3, 7, 5, 6 and 8 in its parameter order. Slots 1, 2 and 4
        // (header, action bar group and title) are located but kept in no field.
        super(null, view, (FrameLayout) objs[9] /* bannerAdLayout */,
                (ImageView) objs[3] /* ivBack */,
                (androidx.appcompat.widget.AppCompatImageView) objs[7] /* ivMore */,
                (ImageView) objs[5] /* ivRemoveAds */,
                (ImageView) objs[6] /* ivTutorial */,
                (RecyclerView) objs[8] /* rvList */);
        // Set before the tag and the invalidateAll call so that the binding never reads as clean
        // during construction.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) objs[0]).setTag(null);
        // Registers this binding on the root for later DataBindingUtil.getBinding lookups.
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
        // The actual clear happens later in executeBindings, once the rebind runs.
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
