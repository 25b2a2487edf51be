/*
 * Declares the one method used to inject dependencies into a BasketBonusConfirmationFragment.
 */
package ru.melvilor.dmbonus.presentation.cart.bonusconfirmation;

public interface BasketBonusConfirmationFragment_GeneratedInjector {
  void injectBasketBonusConfirmationFragment(
      BasketBonusConfirmationFragment basketBonusConfirmationFragment);
}
