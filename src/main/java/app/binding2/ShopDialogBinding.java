/*
 * Holds the shop dialog's views as final fields, each set once by the constructor. The product
 * items, free-trial block and feature rows are typed as plain View, so callers set their
 * visibility and clicks on them directly. Three texts carry the privacy, purchase-terms and terms
 * links.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the shop dialog (dialog_shop): close button, the two product items, the free-trial
 * layout, four feature rows and the privacy, terms-of-purchase and terms texts.
 */
public abstract class ShopDialogBinding extends ViewDataBinding {

    public final ImageView btnClose;

    public final View btnShopItem1;

    public final View btnShopItem2;

    public final ConstraintLayout content;

    public final View layoutShopFreeTrial;

    public final View shopFeature1;

    public final View shopFeature2;

    public final View shopFeature3;

    public final View shopFeature4;

    public final TextView tvPrivacyPolicy;

    public final TextView tvTermOfIap;

    public final TextView tvTermsAndConditions;

    public ShopDialogBinding(Object obj, View view, ImageView btnClose, View btnShopItem1, View btnShopItem2, ConstraintLayout content, View layoutShopFreeTrial, View shopFeature1, View shopFeature2, View shopFeature3, View shopFeature4, TextView tvPrivacyPolicy, TextView tvTermOfIap, TextView tvTermsAndConditions) {
        // Passes 0 as the number of observed fields: the binding tracks no variables, so nothing
        // rebinds when data changes, and whoever holds the binding updates the views.
        super(obj, view, 0);
        this.btnClose = btnClose;
        this.btnShopItem1 = btnShopItem1;
        this.btnShopItem2 = btnShopItem2;
        this.content = content;
        this.layoutShopFreeTrial = layoutShopFreeTrial;
        this.shopFeature1 = shopFeature1;
        this.shopFeature2 = shopFeature2;
        this.shopFeature3 = shopFeature3;
        this.shopFeature4 = shopFeature4;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermOfIap = tvTermOfIap;
        this.tvTermsAndConditions = tvTermsAndConditions;
    }
}
