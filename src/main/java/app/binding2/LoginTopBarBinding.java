/*
 * Binding for the login top bar, built on TopBarBindingBase so that other bindings can include it.
 * It maps four child ids to slots but stores none of them, so its only usable view is the root
 * kept as container. Its state is one dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

public final class LoginTopBarBinding extends TopBarBindingBase {
    /**
     * Four ids map to slots 1 to 4; slot 0 is reserved for the root.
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
        sparseIntArray.put(R.id.loginTopBar, 1);
        viewIdMap.put(R.id.tvDescLoginFb, 2);
        viewIdMap.put(R.id.tvWebSite, 3);
        viewIdMap.put(R.id.ivLock, 4);
    }

    public LoginTopBarBinding(View view) {
        // Five slots: the root at 0 plus the four mapped ids.
        this(view, mapBindings(null, view, 5, null, viewIdMap));
    }

    private LoginTopBarBinding(View view, Object[] objs) {
        // Zero local fields and no binding component. The view passed here becomes
        // TopBarBindingBase.container.
        super(0, view, null);
        this.mDirtyFlags = -1;
        ((LinearLayout) objs[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks the bar dirty so that a containing binding's hasPendingBindings sees it until
        // executeBindings runs.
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
