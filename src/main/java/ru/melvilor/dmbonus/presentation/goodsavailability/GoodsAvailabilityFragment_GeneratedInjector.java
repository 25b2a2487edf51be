/*
 * Declares the single callback through which a GoodsAvailabilityFragment receives its injected
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.goodsavailability;

public interface GoodsAvailabilityFragment_GeneratedInjector {
  void injectGoodsAvailabilityFragment(GoodsAvailabilityFragment goodsAvailabilityFragment);
}
