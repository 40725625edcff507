/*
 * Binds the tutorial layout. The static block fills viewIdMap, mapBindings turns it into a
 * five-slot array, and the private constructor maps those slots to the base class fields. Every
 * variable and field change is rejected, so a rebind only resets dirtyFlags to 0. The class also
 * has its own inflate for R.layout.fragment_tutorial.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.all.social.video.downloader.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class TutorialBinding extends TutorialBaseBinding {
    /**
     * The map is created in the field initializer, which runs before the static block, so the puts
     * below always find it non-null.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    // View id -> index in the bindings array
    static {
        viewIdMap.put(R.id.btnSkipTut, 1);
        viewIdMap.put(R.id.vpTutorial, 2);
        viewIdMap.put(R.id.btnTutAction, 3);
        viewIdMap.put(R.id.dots_indicator, 4);
    }

    public TutorialBinding(View root) {
        // Count 5 covers slot 0 plus the four ids in viewIdMap, indexed 1 to 4.
        this(root, mapBindings(null, root, 5, null, viewIdMap));
    }

    private TutorialBinding(View root, Object[] bindings) {
        super(null, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (DotsIndicator) bindings[4], (ViewPager2) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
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

    public static TutorialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Through DataBindingUtil, this returns whatever binding the library maps to
        // fragment_tutorial, cast to TutorialBinding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, root, attachToRoot);
    }
}
