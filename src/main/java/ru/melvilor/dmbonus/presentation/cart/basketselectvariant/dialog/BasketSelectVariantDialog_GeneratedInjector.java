/*
 * Declares the method a component must offer to inject a BasketSelectVariantDialog instance.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.dialog;

public interface BasketSelectVariantDialog_GeneratedInjector {
  void injectBasketSelectVariantDialog(BasketSelectVariantDialog basketSelectVariantDialog);
}
