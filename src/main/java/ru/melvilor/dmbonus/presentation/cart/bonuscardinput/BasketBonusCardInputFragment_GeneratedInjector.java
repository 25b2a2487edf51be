/*
 * Declares the one method through which a BasketBonusCardInputFragment receives its injected
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardinput;

public interface BasketBonusCardInputFragment_GeneratedInjector {
  void injectBasketBonusCardInputFragment(BasketBonusCardInputFragment basketBonusCardInputFragment);
}
