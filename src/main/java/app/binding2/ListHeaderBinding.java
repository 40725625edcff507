/*
 * Binds a list screen with a back button. mapBindings fills an eight-slot array, and the
 * constructor hands slot 7 as the container, slot 5 as the back button and slot 1 as the list to
 * RecyclerBinding. Variables and field changes are rejected, so executeBindings only clears the
 * dirty flag.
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

public final class ListHeaderBinding extends RecyclerBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    // View id -> index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.list, 1);
        // The raw id 16908292 is keyed like the R.id entries and gets slot 2.
        viewIdMap.put(16908292, 2);
        viewIdMap.put(R.id.clHeader, 3);
        viewIdMap.put(R.id.groupActionBar, 4);
        viewIdMap.put(R.id.ivBack, 5);
        viewIdMap.put(R.id.tvTitle, 6);
        viewIdMap.put(R.id.bannerAdLayout, 7);
    }

    public ListHeaderBinding(View root) {
        this(root, mapBindings(null, root, 8, null, viewIdMap));
    }

    private ListHeaderBinding(View root, Object[] bindings) {
        // Unlike DoneListBinding, the list comes from slot 1, the first id in the map, so its
        // position in viewIdMap and this cast must change together.
        super(null, root, (FrameLayout) bindings[7], (ImageView) bindings[5], (RecyclerView) bindings[1]);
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
