/*
 * Supplies blockValue on demand for a TwixRecommendationsBlock, reading its shelfDelegate
 * constants at each invoke rather than at construction.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block;

import kotlin.jvm.functions.Function0;

public final class BlockConstantGetter implements Function0 {
    public final TwixRecommendationsBlock owner;

    public BlockConstantGetter(TwixRecommendationsBlock twixRecommendationsBlock) {
        this.owner = twixRecommendationsBlock;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.owner.shelfDelegate.constants.blockValue;
    }
}
