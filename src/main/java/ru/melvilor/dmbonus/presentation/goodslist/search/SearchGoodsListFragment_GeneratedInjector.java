/*
 * Declares the single method that the fragment component uses to inject a SearchGoodsListFragment.
 */
package ru.melvilor.dmbonus.presentation.goodslist.search;

public interface SearchGoodsListFragment_GeneratedInjector {
  void injectSearchGoodsListFragment(SearchGoodsListFragment searchGoodsListFragment);
}
