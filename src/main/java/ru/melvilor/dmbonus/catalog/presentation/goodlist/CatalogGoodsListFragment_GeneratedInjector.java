package ru.melvilor.dmbonus.catalog.presentation.goodlist;

/**
 * The fragment's component implements this interface. Callers cast the component to it to inject
 * the fragment.
 */
public interface CatalogGoodsListFragment_GeneratedInjector {
  /**
   * Ensure Hilt has injected the members of the fragment.
   */
  void injectCatalogGoodsListFragment(CatalogGoodsListFragment catalogGoodsListFragment);
}
