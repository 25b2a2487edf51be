/*
 * Declares the single method through which a ProductPageFragment receives injected members.
 */
package ru.melvilor.dmbonus.presentation.productpage;

public interface ProductPageFragment_GeneratedInjector {
  void injectProductPageFragment(ProductPageFragment productPageFragment);
}
