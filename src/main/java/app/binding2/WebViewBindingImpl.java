/*
 * Concrete web view binding. It composes an included top bar binding and an optional view stub
 * binding. Invalidation, pending checks and lifecycle owner changes are forwarded to the top bar,
 * and executeBindings also runs the stub's binding once the stub is inflated. mapRoot supplies the
 * slot array that a caller splits into the constructor's arguments.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.all.social.video.downloader.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.databinding.ViewStubProxy;

public final class WebViewBindingImpl extends WebViewBinding {

    /**
     * Describes the included top bar for mapBindings, with five slots in total.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the close icon, web view container and progress bar to slots 2, 3 and 4, after the
     * include at slot 1.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Set to 2 by invalidateAll and cleared by executeBindings; any nonzero value counts as
     * pending.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the top bar's rebind in the same pass, so both are current when this returns.
        topBarLayout.executePendingBindings();
        // getBinding is null until the stub is inflated, so the stub's rebind is skipped before
        // then.
        Object binding = stubBinding.getBinding();
        if (binding != null) {
            ((ViewDataBinding) binding).executePendingBindings();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included top bar is dirty.
        return this.topBarLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Dirties the top bar too, so the next executeBindings has work for both.
        this.topBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the top bar observes on the same lifecycle.
        this.topBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts = includedLayouts2;
        // The root (index 0) includes the top bar layout as bound view 1
        String[] strArr = {"layout_login_topbar"};
        // The include sits under the root at index 0 and fills slot 1 with the layout_login_topbar
        // binding.
        includedLayouts2.setIncludes(0, strArr, new int[]{1}, new int[]{R.layout.layout_login_topbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.btnClose, 2);
        sparseIntArray.put(R.id.stubWebView, 3);
        sparseIntArray.put(R.id.progressBar, 4);
    }

    public WebViewBindingImpl(Object obj, View view, ImageView imageView, ConstraintLayout constraintLayout, TopBarBindingBase topBarBinding, MaterialProgressBar progressBar, ViewStubProxy viewStubBinding) {
        super(obj, view, imageView, constraintLayout, topBarBinding, progressBar, viewStubBinding);
        // Links the top bar to this binding as its container, so its rebind requests go through
        // this one.
        setContainedBinding(topBarBinding);
    }

    public static Object[] mapRoot(View view) {
        // Returns five slots: the root at 0, the top bar binding at 1, and slots 2 to 4 from
        // viewIdMap.
        return mapBindings(null, view, 5, includedLayouts, viewIdMap);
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
