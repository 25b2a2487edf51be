package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import ru.melvilor.dmbonus.product.ui.descriptionattribute.ProductDescriptionAttributeItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * The binding only references the ChipGroup. It adds and removes no chips itself.
 */
public final class ProductDescriptionAttributeBinding implements ViewBinding {

    @NonNull
    public final ChipGroup chips;

    @NonNull
    public final DmTextView subtitle;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final ProductDescriptionAttributeItemView rootView;

    /**
     * title takes the first DmTextView and subtitle the second.
     */
    public ProductDescriptionAttributeBinding(@NonNull ProductDescriptionAttributeItemView productDescriptionAttributeItemView, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull ChipGroup chipGroup) {
        this.rootView = productDescriptionAttributeItemView;
        this.title = dmTextView;
        this.subtitle = dmTextView2;
        this.chips = chipGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
