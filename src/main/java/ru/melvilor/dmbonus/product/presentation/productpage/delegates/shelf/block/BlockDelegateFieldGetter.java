/*
 * Lazily supplies block items for a MightLikeShelfBlock: each invoke reads the owner's
 * productProvider at that moment and returns its block items, or null when no provider is set yet.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider;

public final class BlockDelegateFieldGetter implements Function0 {
    public final MightLikeShelfBlock owner;

    public BlockDelegateFieldGetter(MightLikeShelfBlock mightLikeShelfBlock) {
        this.owner = mightLikeShelfBlock;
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
