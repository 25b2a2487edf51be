/*
 * Single hook that injects the dependencies of a CartDeleteProductsFragment.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.presentation;

public interface FragmentInjector {
  void injectFragment(CartDeleteProductsFragment cartDeleteProductsFragment);
}
