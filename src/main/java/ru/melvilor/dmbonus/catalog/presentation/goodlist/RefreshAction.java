/*
 * Reruns the current search by calling openSearch with the view model's stored query and
 * initiator.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final GoodsListViewModel viewModel;

    public RefreshAction(GoodsListViewModel goodsListViewModel) {
        this.viewModel = goodsListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        GoodsListViewModel goodsListViewModel = this.viewModel;
        // Both fields are read when invoke runs, not when the action is built, so the latest query
        // is used.
        goodsListViewModel.openSearch(goodsListViewModel.searchQuery, goodsListViewModel.searchInitiator);
        return Unit.INSTANCE;
    }
}
