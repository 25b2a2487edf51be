/*
 * Declares the one injection method Hilt_GoodsListFragment casts its component to.
 */
package ru.melvilor.dmbonus.goodslist.list;

public interface ListComponent {
    void inject(GoodsListFragment fragment);
}
