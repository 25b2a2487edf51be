/*
 * Declares one method through which an implementing injector receives a ProductSearchFragment
 * instance to inject.
 */
package ru.melvilor.dmbonus.presentation.productsearch;

public interface ProductSearchFragment_GeneratedInjector {
  void injectProductSearchFragment(ProductSearchFragment productSearchFragment);
}
