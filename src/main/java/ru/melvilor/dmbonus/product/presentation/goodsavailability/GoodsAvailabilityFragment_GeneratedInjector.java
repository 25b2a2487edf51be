/*
 * Lets a component inject dependencies into a GoodsAvailabilityFragment through one method.
 */
package ru.melvilor.dmbonus.product.presentation.goodsavailability;

public interface GoodsAvailabilityFragment_GeneratedInjector {
  void injectGoodsAvailabilityFragment(GoodsAvailabilityFragment goodsAvailabilityFragment);
}
