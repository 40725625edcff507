/*
 * Concrete frame container binding. It takes its view already resolved from the caller instead of
 * mapping ids itself, and it keeps only a dirty flag.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameContainerBindingImpl extends FrameContainerBinding {

    /**
     * The constructor never calls invalidateAll, so this stays 0 and hasPendingBindings reads
     * false until invalidateAll sets it to 1.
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

    public FrameContainerBindingImpl(Object bindingComponent, View view, FrameLayout frameContainerView) {
        // No tag is set on the root here, unlike the id-mapping bindings, so
        // DataBindingUtil.getBinding finds this object only if the caller tags the view.
        super(bindingComponent, view, frameContainerView);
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
