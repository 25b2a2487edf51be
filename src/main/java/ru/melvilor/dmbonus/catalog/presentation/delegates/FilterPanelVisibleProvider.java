/*
 * Callback that says whether the filter panel should be shown, computed anew on each call.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import kotlin.jvm.functions.Function0;

public final class FilterPanelVisibleProvider implements Function0 {
    public final CatalogFastFiltersDelegate viewModel;
    public FilterPanelVisibleProvider(CatalogFastFiltersDelegate viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final Object invoke() {return (Boolean) viewModel.showCategoriesInFiltersFlag.getValue() || viewModel.isNewListingEnabled();}

}
