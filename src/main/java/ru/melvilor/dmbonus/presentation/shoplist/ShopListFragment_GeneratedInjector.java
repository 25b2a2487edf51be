/*
 * Declares one method for injecting dependencies into a ShopListFragment.
 */
package ru.melvilor.dmbonus.presentation.shoplist;

public interface ShopListFragment_GeneratedInjector {
  void injectShopListFragment(ShopListFragment shopListFragment);
}
