/*
 * Binds one layout's views to a ListBinding. viewIdMap feeds mapBindings, which fills a six-slot
 * array, and the private constructor casts slots 5, 3 and 4 into the container, icon and list
 * fields. No variables are declared, so each invalidation only runs a dirty-flag cycle and sets
 * nothing on the views.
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

public final class DoneListBinding extends ListBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    // View id -> index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.groupActionBar, 1);
        viewIdMap.put(R.id.tvTitle, 2);
        viewIdMap.put(R.id.ivDone, 3);
        viewIdMap.put(R.id.list, 4);
        viewIdMap.put(R.id.bannerAdLayout, 5);
    }

    public DoneListBinding(View root) {
        // The slot count 6 is one more than the highest index in viewIdMap; raising an index there
        // without raising this count puts it outside the array.
        this(root, mapBindings(null, root, 6, null, viewIdMap));
    }

    private DoneListBinding(View root, Object[] bindings) {
        super(null, root, (FrameLayout) bindings[5], (ImageView) bindings[3], (RecyclerView) bindings[4]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, the tag the data binding library
        // reads to return an existing binding for a view.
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
