/*
 * Declares the hook a component uses to inject a ProductPageFragment.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

public interface ProductPageFragment_GeneratedInjector {
  void injectProductPageFragment(ProductPageFragment productPageFragment);
}
