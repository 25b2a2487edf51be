/*
 * Supplies the cart's analytics product-view source value, built from a Cart origin with argument
 * 0.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.other;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class CartProductViewSource implements Function0 {
    @Override
    public final Object invoke() {
        return new Analytics.ProductViewFrom.Cart(0).getValue();
    }
}
