/*
 * Keeps the title, subtitle and ChipGroup of a description attribute row together with their
 * ProductDescriptionAttributeItemView root, which getRoot returns.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import ru.melvilor.dmbonus.product.ui.descriptionattribute.ProductDescriptionAttributeItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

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
     * title and subtitle share the DmTextView type, so only their order here keeps them apart.
     * chips is the Material ChipGroup that holds the row's chips.
     */
    public ProductDescriptionAttributeBinding(@NonNull ProductDescriptionAttributeItemView rootView, @NonNull DmTextView title, @NonNull DmTextView subtitle, @NonNull ChipGroup chips) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.chips = chips;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
