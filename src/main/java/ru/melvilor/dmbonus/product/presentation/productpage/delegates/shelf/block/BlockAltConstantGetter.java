/*
 * Supplies blockValue on demand by reading the owning view model's retailRocketShelf constants at
 * each invoke, so the current value is returned, not one captured earlier.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block;

import kotlin.jvm.functions.Function0;

public final class BlockAltConstantGetter implements Function0 {
    public final RetailRocketShelfViewModel owner;

    public BlockAltConstantGetter(RetailRocketShelfViewModel retailRocketShelfViewModel) {
        this.owner = retailRocketShelfViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.owner.retailRocketShelf.constants.blockValue;
    }
}
