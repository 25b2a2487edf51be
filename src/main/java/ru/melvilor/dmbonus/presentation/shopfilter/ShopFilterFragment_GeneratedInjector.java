/*
 * Declares the one method a component uses to inject dependencies into ShopFilterFragment.
 */
package ru.melvilor.dmbonus.presentation.shopfilter;

import ru.melvilor.dmbonus.legacy.presentation.shopfilter.ShopFilterFragment;

public interface ShopFilterFragment_GeneratedInjector {
  void injectShopFilterFragment(ShopFilterFragment shopFilterFragment);
}
