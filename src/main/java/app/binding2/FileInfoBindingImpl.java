/*
 * Binds the file detail layout. It locates ten view slots by id and passes the rename button and
 * six text views to MediaInfoDetailBinding in that constructor's parameter order. A single dirty
 * flag records pending work, and executeBindings clears it without writing any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

public final class FileInfoBindingImpl extends MediaInfoDetailBinding {

    /**
     * The root takes slot 0 and these nine ids take slots 1 to 9, which is why mapBindings is
     * asked for 10 slots.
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
        sparseIntArray.put(R.id.btnRename, 1);
        viewIdMap.put(R.id.tvFileName, 2);
        viewIdMap.put(R.id.tvCap, 3);
        viewIdMap.put(R.id.tvCaption, 4);
        viewIdMap.put(R.id.tvPath, 5);
        viewIdMap.put(R.id.tvFileSize, 6);
        viewIdMap.put(R.id.tvDuration, 7);
        viewIdMap.put(R.id.tvFileQuality, 8);
        viewIdMap.put(R.id.tvFileResolution, 9);
    }

    public FileInfoBindingImpl(View view) {
        this(view, mapBindings(null, view, 10, null, viewIdMap));
    }

    private FileInfoBindingImpl(View view, Object[] objs) {
        // The order follows the parent's parameters, not the slot numbers: duration at slot 7
        // comes before file name at slot 2. Slot 3 (tvCap) and slot 4 (tvCaption) are found but
        // handed to no field.
        super(null, view,
                (ImageButton) objs[1] /* btnRename */,
                (TextView) objs[7] /* tvDuration */,
                (TextView) objs[2] /* tvFileName */,
                (TextView) objs[8] /* tvFileQuality */,
                (TextView) objs[9] /* tvFileResolution */,
                (TextView) objs[6] /* tvFileSize */,
                (TextView) objs[5] /* tvPath */);
        // Starting from all bits set means the binding counts as dirty even before invalidateAll
        // runs.
        this.mDirtyFlags = -1;
        ((ScrollView) objs[0]).setTag(null);
        // Storing the binding under the dataBinding key is how DataBindingUtil finds it from the
        // root view.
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
        // Schedules executeBindings instead of running it inline, so hasPendingBindings stays true
        // in between.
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
