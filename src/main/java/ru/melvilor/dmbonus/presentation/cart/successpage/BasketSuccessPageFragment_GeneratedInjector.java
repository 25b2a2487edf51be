/*
 * Declares one method through which a BasketSuccessPageFragment receives its injected members.
 */
package ru.melvilor.dmbonus.presentation.cart.successpage;

public interface BasketSuccessPageFragment_GeneratedInjector {
  void injectBasketSuccessPageFragment(BasketSuccessPageFragment basketSuccessPageFragment);
}
