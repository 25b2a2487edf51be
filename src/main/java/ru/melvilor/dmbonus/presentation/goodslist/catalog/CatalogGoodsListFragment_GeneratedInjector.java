/*
 * Declares the one method a component uses to inject dependencies into a CatalogGoodsListFragment.
 */
package ru.melvilor.dmbonus.presentation.goodslist.catalog;

public interface CatalogGoodsListFragment_GeneratedInjector {
  void injectCatalogGoodsListFragment(CatalogGoodsListFragment catalogGoodsListFragment);
}
