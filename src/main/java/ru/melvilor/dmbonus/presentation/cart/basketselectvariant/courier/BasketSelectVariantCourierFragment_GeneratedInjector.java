/*
 * Declares the hook that a component implements to fill in a BasketSelectVariantCourierFragment's
 * injected members.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.courier;

public interface BasketSelectVariantCourierFragment_GeneratedInjector {
  void injectBasketSelectVariantCourierFragment(
      BasketSelectVariantCourierFragment basketSelectVariantCourierFragment);
}
