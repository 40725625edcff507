/*
 * Concrete binding for the shop dialog. It resolves 22 slots and passes a close icon, two purchase
 * items, a content layout, the free trial row, four feature rows and three legal text views to
 * ShopDialogBinding. It clears the tags of five container views and tracks one dirty flag that
 * executeBindings resets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.all.social.video.downloader.R;

public final class ShopBindingImpl extends ShopDialogBinding {

    /**
     * The id map starts at slot 5, so slots 0 to 4 come from the root and from views carrying
     * binding tags rather than from ids. Note that feature 3 sits at 6 and feature 2 at 7.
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
        sparseIntArray.put(R.id.shop_feature_1, 5);
        viewIdMap.put(R.id.shop_feature_3, 6);
        viewIdMap.put(R.id.shop_feature_2, 7);
        viewIdMap.put(R.id.shop_feature_4, 8);
        viewIdMap.put(R.id.layout_shop_free_trial, 9);
        viewIdMap.put(R.id.btn_shop_item_1, 10);
        viewIdMap.put(R.id.btn_shop_item_2, 11);
        viewIdMap.put(R.id.iap_term_content, 12);
        viewIdMap.put(R.id.tv_subs_term, 13);
        viewIdMap.put(R.id.layout_terms_privacy, 14);
        viewIdMap.put(R.id.tv_terms_and_conditions, 15);
        viewIdMap.put(R.id.tv_privacy_policy, 16);
        viewIdMap.put(R.id.tv_term_of_iap, 17);
        viewIdMap.put(R.id.iap_header_1, 18);
        viewIdMap.put(R.id.btn_close, 19);
        viewIdMap.put(R.id.iap_content_title, 20);
        viewIdMap.put(R.id.iap_content_feature, 21);
    }

    public ShopBindingImpl(View view) {
        // 22 slots cover the root, four tagged views and the ids mapped to 5 through 21.
        this(view, mapBindings(null, view, 22, null, viewIdMap));
    }

    private ShopBindingImpl(View view, Object[] objs) {
        // Slot 1 is passed as a field and is also one of the tagged views cleared below. Features
        // are passed in order 1, 2, 3, 4, which means slots 5, 7, 6, 8. Several slots, such as the
        // subscription term and header, are found but not kept.
        super(null, view, (ImageView) objs[19] /* btn_close */,
                (View) objs[10] /* btn_shop_item_1 */,
                (View) objs[11] /* btn_shop_item_2 */,
                (ConstraintLayout) objs[1],
                (View) objs[9] /* layout_shop_free_trial */,
                (View) objs[5] /* shop_feature_1 */,
                (View) objs[7] /* shop_feature_2 */,
                (View) objs[6] /* shop_feature_3 */,
                (View) objs[8] /* shop_feature_4 */,
                (TextView) objs[16] /* tv_privacy_policy */,
                (TextView) objs[17] /* tv_term_of_iap */,
                (TextView) objs[15] /* tv_terms_and_conditions */);
        // Marks every bit dirty before invalidateAll narrows the flag to 1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) objs[1]).setTag(null);
        ((ScrollView) objs[0]).setTag(null);
        ((LinearLayout) objs[2]).setTag(null);
        ((LinearLayout) objs[3]).setTag(null);
        ((LinearLayout) objs[4]).setTag(null);
        // Set after the tags are cleared, so the root ends up holding only this binding under the
        // dataBinding key.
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
        // Defers the clearing of the flag to executeBindings.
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
