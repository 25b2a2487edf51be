/*
 * Lazily supplies block items for a SimilarShelfBlock, reading the owner's productProvider at each
 * invoke and returning null instead of items when that provider is not yet set.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider;

public final class BlockSecondaryGetter implements Function0 {
    public final SimilarShelfBlock owner;

    public BlockSecondaryGetter(SimilarShelfBlock similarShelfBlock) {
        this.owner = similarShelfBlock;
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
