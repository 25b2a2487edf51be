/*
 * Pairs a LocalProductItemView with the ProductItemView inside it. The constructor stores both,
 * and getRoot returns the outer LocalProductItemView, so the inner card is reached through the
 * product field.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.productitem.LocalProductItemView;
import ru.melvilor.dmbonus.uikit.product.ProductItemView;

public final class LocalProductItemBinding implements ViewBinding {

    @NonNull
    public final ProductItemView product;

    @NonNull
    public final LocalProductItemView rootView;

    /**
     * The outer view comes first and the inner card second; the two have different types, so a
     * swap fails to compile.
     */
    public LocalProductItemBinding(@NonNull LocalProductItemView localProductItemView, @NonNull ProductItemView productItemView) {
        this.rootView = localProductItemView;
        this.product = productItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
