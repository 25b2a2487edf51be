/*
 * Declares the hook that a component implements to fill in a BasketSelectShopFragment's injected
 * members.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectshop;

public interface BasketSelectShopFragment_GeneratedInjector {
  void injectBasketSelectShopFragment(BasketSelectShopFragment basketSelectShopFragment);
}
