/*
 * Declares the single method a component calls to inject dependencies into a
 * BasketSelectVariantShopFragment.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.store;

public interface BasketSelectVariantShopFragment_GeneratedInjector {
    void injectBasketSelectVariantShopFragment(BasketSelectVariantShopFragment basketSelectVariantShopFragment);
}
