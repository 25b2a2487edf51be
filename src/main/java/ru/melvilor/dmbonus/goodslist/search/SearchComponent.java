/*
 * Declares the one injection method Hilt_SearchGoodsListFragment casts its component to.
 */
package ru.melvilor.dmbonus.goodslist.search;

public interface SearchComponent {
    void inject(SearchGoodsListFragment fragment);
}
