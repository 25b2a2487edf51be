/*
 * Returns the cart held in the helper's shelf delegate state. It walks that field chain again on
 * every call, so each result reflects the state at that moment.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing;

import kotlin.jvm.functions.Function0;

public final class CartStateGetter implements Function0 {

    public final MarketingShelfHelper cart;

    public CartStateGetter(MarketingShelfHelper marketingShelfHelper) {
        this.cart = marketingShelfHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.cart.shelfDelegate.state.cart;
    }
}
