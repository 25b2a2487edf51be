/*
 * Invoking this action asks the products delegate to load products for the string captured at
 * construction (passed in as alias); each call runs loadProducts again with the same value.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSubmitter implements Function0<Unit> {
    public final CheckoutProductsDelegate presenter;
    public final String value;

    public ValueSubmitter(CheckoutProductsDelegate checkoutProductsDelegate, String alias) {
        presenter = checkoutProductsDelegate;
        value = alias;
    }

    @Override
    public final Unit invoke() {
        presenter.loadProducts(this.value);
        return Unit.INSTANCE;
    }
}
