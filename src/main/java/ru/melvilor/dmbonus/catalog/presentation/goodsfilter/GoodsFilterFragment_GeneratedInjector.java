/*
 * Declares the injection entry point that receives a GoodsFilterFragment instance.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter;

public interface GoodsFilterFragment_GeneratedInjector {
  void injectGoodsFilterFragment(GoodsFilterFragment goodsFilterFragment);
}
