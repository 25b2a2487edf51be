/*
 * Entry point through which a basket recipient fragment gets its dependencies injected.
 */
package ru.melvilor.dmbonus.presentation.cart.recipient;

public interface BasketRecipientFragment_GeneratedInjector {
  void injectBasketRecipientFragment(BasketRecipientFragment basketRecipientFragment);
}
