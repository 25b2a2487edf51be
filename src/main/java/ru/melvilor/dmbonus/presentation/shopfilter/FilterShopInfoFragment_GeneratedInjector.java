/*
 * Declares one method for injecting dependencies into a FilterShopInfoFragment instance.
 */
package ru.melvilor.dmbonus.presentation.shopfilter;

public interface FilterShopInfoFragment_GeneratedInjector {
  void injectFilterShopInfoFragment(FilterShopInfoFragment filterShopInfoFragment);
}
