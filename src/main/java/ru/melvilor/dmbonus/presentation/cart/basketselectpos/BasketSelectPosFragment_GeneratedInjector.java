/*
 * Declares the call a component implements to inject a BasketSelectPosFragment.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectpos;

public interface BasketSelectPosFragment_GeneratedInjector {
  void injectBasketSelectPosFragment(BasketSelectPosFragment basketSelectPosFragment);
}
