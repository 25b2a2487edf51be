/*
 * Declares the method used to inject a BasketSelectVariantPosFragment;
 * Hilt_BasketSelectVariantPosFragment casts its component to this type.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.pos;

public interface BasketSelectVariantPosFragment_GeneratedInjector {
  void injectBasketSelectVariantPosFragment(BasketSelectVariantPosFragment basketSelectVariantPosFragment);
}
