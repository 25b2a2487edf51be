/*
 * Declares the single callback through which a GoodsFilterFragment receives its injected
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter;

public interface GoodsFilterFragment_GeneratedInjector {
  void injectGoodsFilterFragment(GoodsFilterFragment goodsFilterFragment);
}
