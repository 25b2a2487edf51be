/*
 * Callback that clears the applied filter result by passing null to applyFilterResult and returns
 * Unit.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFiltersAction implements Function0 {
    public final CatalogFastFiltersDelegate viewModel;
    public ResetFiltersAction(CatalogFastFiltersDelegate viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final Object invoke() {
        viewModel.applyFilterResult(null);
        return Unit.INSTANCE;
    }
}
