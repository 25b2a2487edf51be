/*
 * Declares the single hook the fragment component uses to inject ProductSelectDeliveryFragment.
 */
package ru.melvilor.dmbonus.product.presentation.productmap;

public interface ProductSelectDeliveryFragment_GeneratedInjector {
  void injectProductSelectDeliveryFragment(ProductSelectDeliveryFragment productSelectDeliveryFragment);
}
