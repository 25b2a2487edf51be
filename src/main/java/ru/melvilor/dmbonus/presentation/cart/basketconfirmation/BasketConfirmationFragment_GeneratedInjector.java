/*
 * Declares one void method that receives a BasketConfirmationFragment, for an injector to
 * implement.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation;

public interface BasketConfirmationFragment_GeneratedInjector {
  void injectBasketConfirmationFragment(BasketConfirmationFragment basketConfirmationFragment);
}
