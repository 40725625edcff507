package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.all.social.video.downloader.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import mc.c_2;
import o3.u_2;

/**
 * Binding for the web view screen; it forwards invalidation, pending checks and the lifecycle
 * owner to the included top bar binding.
 */
public final class WebViewBindingImpl extends WebViewBinding {

    public static final u_2 includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Child bindings run after the dirty flag is cleared so that a rebind requested during
        // them is not lost.
        topBarLayout.L();
        // The stub's binding exists only once the stub is inflated, so null is skipped.
        Object binding = stubBinding.b;
        if (binding != null) {
            ((ViewDataBinding) binding).L();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The parent counts as pending while the included top bar still has work, even when its
        // own flags are clear.
        return this.topBarLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 (value 2) is the flag this binding uses for a full invalidation.
            this.dirtyFlags = 2L;
        }
        // The child is invalidated first so that one requested rebind covers both bindings.
        this.topBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding has to observe the same lifecycle, or its observers would not
        // follow this screen.
        this.topBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    static {
        u_2 includedLayouts2 = new u_2();
        // One row per bound view (5); only row 0 has an included layout, and the other rows stay
        // null.
        String[][] layouts = new String[5][];
        int[][] indexes = new int[5][];
        int[][] layoutIds = new int[5][];
        includedLayouts2.a = layouts;
        includedLayouts2.b = indexes;
        includedLayouts2.c = layoutIds;
        includedLayouts = includedLayouts2;
        // The root (index 0) includes the top bar layout as bound view 1
        String[] strArr = {"layout_login_topbar"};
        layouts[0] = strArr;
        indexes[0] = new int[]{1};
        layoutIds[0] = new int[]{R.layout.layout_login_topbar};
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slot 1 is taken by the included top bar, so the plain views start at 2.
        sparseIntArray.put(R.id.btnClose, 2);
        sparseIntArray.put(R.id.stubWebView, 3);
        sparseIntArray.put(R.id.progressBar, 4);
    }

    public WebViewBindingImpl(Object obj, View view, ImageView imageView, ConstraintLayout constraintLayout, TopBarBindingBase topBarBinding, MaterialProgressBar progressBar, c_2 viewStubBinding) {
        super(obj, view, imageView, constraintLayout, topBarBinding, progressBar, viewStubBinding);
    }
}
