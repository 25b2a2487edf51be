/*
 * Declares the field-injection hook that Hilt_FavoritesGoodsListFragment calls, through a cast of
 * its component, to fill a FavoritesGoodsListFragment.
 */
package ru.melvilor.dmbonus.presentation.goodslist.favorites;

public interface FavoritesGoodsListFragment_GeneratedInjector {
  void injectFavoritesGoodsListFragment(FavoritesGoodsListFragment fragment);
}
