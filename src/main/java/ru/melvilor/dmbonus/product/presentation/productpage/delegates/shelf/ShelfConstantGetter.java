/*
 * Supplies shelfValue lazily: each invoke reads the owner's shelfDelegate constants at call time,
 * so it returns the current value rather than one captured at construction.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf;

import kotlin.jvm.functions.Function0;

public final class ShelfConstantGetter implements Function0 {
    public final RetailRocketShelfDelegate owner;

    public ShelfConstantGetter(RetailRocketShelfDelegate retailRocketShelfDelegate) {
        this.owner = retailRocketShelfDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.owner.shelfDelegate.constants.shelfValue;
    }
}
