/*
 * Receives the filter-applied flag and copies it into the fragment's view model, refreshing the
 * empty state only when the flag actually changes.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlagUpdater implements Function1 {
    public final BaseGoodsListFragment fragment;

    public FlagUpdater(BaseGoodsListFragment baseGoodsListFragment) {
        this.fragment = baseGoodsListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object isFilterApplied) {
        boolean filterApplied = false;
        // isFilterApplied must be a non-null Boolean, or the unboxing throws.
        if (((Boolean) isFilterApplied).booleanValue()) {
            filterApplied = true;
        }
        BaseGoodsListViewModel viewModel = this.fragment.getViewModel();
        // Comparing first avoids redundant refreshes. False then false skips updateEmptyState,
        // while false then true stores true and refreshes once.
        if (viewModel.filterApplied != filterApplied) {
            viewModel.filterApplied = filterApplied;
            viewModel.updateEmptyState();
        }
        return Unit.INSTANCE;
    }
}
