/*
 * Declares one method through which a BasketListFragment receives its injected dependencies.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist;

public interface BasketListFragment_GeneratedInjector {
  void injectBasketListFragment(BasketListFragment basketListFragment);
}
