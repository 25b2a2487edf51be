/*
 * Lazily supplies block items for a WithShelfBlock: each invoke reads the owner's current
 * productProvider and returns its block items, or null if that provider is unset.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider;

public final class BlockFeatureItemsGetter implements Function0 {
    public final WithShelfBlock owner;

    public BlockFeatureItemsGetter(WithShelfBlock withShelfBlock) {
        this.owner = withShelfBlock;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ProductProvider productProvider = this.owner.productProvider;
        if (productProvider != null) {
            return productProvider.getBlockItems();
        }
        return null;
    }
}
