/*
 * Injection entry point. HiltBaseFragment casts its generated component to this and calls inject.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

public interface FragmentInjector {
    void inject(GoodsListFragment goodsListFragment);
}
