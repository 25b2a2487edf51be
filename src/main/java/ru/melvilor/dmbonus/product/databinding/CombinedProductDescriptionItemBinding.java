/*
 * Finds the seven child views of the combined product description layout and holds them as typed
 * fields. inflate adds the layout straight into the given parent and hands that parent to bind, so
 * the parent becomes the root and the layout has no separate root view. bind searches below the
 * root for each id in a fixed order and builds the binding only when every view is found. The
 * first missing id ends the search and is reported by its resource name in a NullPointerException.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItemView;
import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItemView;
import ru.melvilor.dmbonus.product.ui.descriptionattribute.ProductDescriptionAttributeItemView;
import ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.product.R;

/**
 * The views of combined_product_description_item (about the product, labels, description attribute, all characteristics), inflated into the item view.
 */
public final class CombinedProductDescriptionItemBinding implements ViewBinding {

    /**
     * The view that was searched; after inflate it is the parent passed in, not a view from the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final DmTextView combinedProductDescriptionAboutProductTitle;

    @NonNull
    public final AboutGoodNewItemView combinedProductDescriptionAboutProduct;

    @NonNull
    public final DividerHorizontalItemView combinedProductDescriptionAboutProductDivider;

    @NonNull
    public final RecyclerView combinedProductDescriptionLabels;

    @NonNull
    public final ProductDescriptionAttributeItemView combinedProductDescriptionAttribute;

    @NonNull
    public final DividerHorizontalItemView combinedProductDescriptionAttributeDivider;

    @NonNull
    public final CharacteristicsNewItemView combinedProductDescriptionAllCharacteristics;

    /**
     * Private, so within this class instances come only from bind, which passes views already
     * checked for null.
     */
    private CombinedProductDescriptionItemBinding(@NonNull View rootView, @NonNull DmTextView combinedProductDescriptionAboutProductTitle, @NonNull AboutGoodNewItemView combinedProductDescriptionAboutProduct, @NonNull DividerHorizontalItemView combinedProductDescriptionAboutProductDivider, @NonNull RecyclerView combinedProductDescriptionLabels, @NonNull ProductDescriptionAttributeItemView combinedProductDescriptionAttribute, @NonNull DividerHorizontalItemView combinedProductDescriptionAttributeDivider, @NonNull CharacteristicsNewItemView combinedProductDescriptionAllCharacteristics) {
        this.rootView = rootView;
        this.combinedProductDescriptionAboutProductTitle = combinedProductDescriptionAboutProductTitle;
        this.combinedProductDescriptionAboutProduct = combinedProductDescriptionAboutProduct;
        this.combinedProductDescriptionAboutProductDivider = combinedProductDescriptionAboutProductDivider;
        this.combinedProductDescriptionLabels = combinedProductDescriptionLabels;
        this.combinedProductDescriptionAttribute = combinedProductDescriptionAttribute;
        this.combinedProductDescriptionAttributeDivider = combinedProductDescriptionAttributeDivider;
        this.combinedProductDescriptionAllCharacteristics = combinedProductDescriptionAllCharacteristics;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument inflate attaches the new views to parent. Calling this twice on the same
     * parent adds a second copy, and bind then returns the first copy's views, because the search
     * goes through the children in order and stops at the first match.
     */
    @NonNull
    public static CombinedProductDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.combined_product_description_item, parent);
        return bind(parent);
    }

    /**
     * All seven ids must sit below rootView; rootView itself is not matched. A root that is not a
     * ViewGroup has no children, so the first lookup fails and the first id is reported.
     */
    @NonNull
    public static CombinedProductDescriptionItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the missing view.
        int id;
        // A break skips the return and falls through to the throw. Example: if the labels
        // RecyclerView is absent, id is combined_product_description_labels when the break
        // happens, and the later views are never searched.
        missingId: {
            id = R.id.combined_product_description_about_product_title;
            DmTextView combinedProductDescriptionAboutProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (combinedProductDescriptionAboutProductTitle == null) break missingId;
            id = R.id.combined_product_description_about_product;
            AboutGoodNewItemView combinedProductDescriptionAboutProduct = ViewBindings.findChildViewById(rootView, id);
            if (combinedProductDescriptionAboutProduct == null) break missingId;
            id = R.id.combined_product_description_about_product_divider;
            DividerHorizontalItemView combinedProductDescriptionAboutProductDivider = ViewBindings.findChildViewById(rootView, id);
            if (combinedProductDescriptionAboutProductDivider == null) break missingId;
            id = R.id.combined_product_description_labels;
            RecyclerView combinedProductDescriptionLabels = ViewBindings.findChildViewById(rootView, id);
            if (combinedProductDescriptionLabels == null) break missingId;
            id = R.id.combined_product_description_attribute;
            ProductDescriptionAttributeItemView combinedProductDescriptionAttribute = ViewBindings.findChildViewById(rootView, id);
            if (combinedProductDescriptionAttribute == null) break missingId;
            id = R.id.combined_product_description_attribute_divider;
            DividerHorizontalItemView combinedProductDescriptionAttributeDivider = ViewBindings.findChildViewById(rootView, id);
            if (combinedProductDescriptionAttributeDivider == null) break missingId;
            id = R.id.combined_product_description_all_characteristics;
            CharacteristicsNewItemView combinedProductDescriptionAllCharacteristics = ViewBindings.findChildViewById(rootView, id);
            if (combinedProductDescriptionAllCharacteristics == null) break missingId;
            return new CombinedProductDescriptionItemBinding(rootView, combinedProductDescriptionAboutProductTitle, combinedProductDescriptionAboutProduct, combinedProductDescriptionAboutProductDivider, combinedProductDescriptionLabels, combinedProductDescriptionAttribute, combinedProductDescriptionAttributeDivider, combinedProductDescriptionAllCharacteristics);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the id name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
