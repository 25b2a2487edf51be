/*
 * Lazily supplies feature items for a RetailRocketShelfDelegate: each invoke reads the owner's
 * productProvider at call time and returns its feature items, or null while that provider is
 * unset.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider;

public final class ShelfFeatureItemsGetter implements Function0 {
    public final RetailRocketShelfDelegate owner;

    public ShelfFeatureItemsGetter(RetailRocketShelfDelegate retailRocketShelfDelegate) {
        this.owner = retailRocketShelfDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ProductProvider productProvider = this.owner.productProvider;
        if (productProvider != null) {
            return productProvider.getFeatureItems();
        }
        return null;
    }
}
