/*
 * Lazily supplies feature items for a TwixRecommendationsBlock: each invoke reads the owner's
 * productProvider at call time and returns its feature items, or null while the provider is unset.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider;

public final class BlockFeatureStateGetter implements Function0 {
    public final TwixRecommendationsBlock owner;

    public BlockFeatureStateGetter(TwixRecommendationsBlock twixRecommendationsBlock) {
        this.owner = twixRecommendationsBlock;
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
