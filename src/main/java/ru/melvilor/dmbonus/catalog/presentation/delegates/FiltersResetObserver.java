/*
 * Observer that, on each emitted value, may trim the current filter selection and then resets the
 * catalog screen's promo and grid state.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import androidx.lifecycle.Observer;

import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;

import ru.melvilor.dmbonus.catalog.api.CatalogScreenView;
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType;
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter;

public final class FiltersResetObserver implements Observer {
    public final CatalogFastFiltersDelegate viewModel;
    public FiltersResetObserver(CatalogFastFiltersDelegate viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final void onChanged(Object value) {
        // The cast unboxes the emitted value, so it must be a non-null Boolean.
        boolean val = (boolean)value;
        CatalogFastFiltersDelegate viewModel = this.viewModel;
        // Selected filters are trimmed only when isFilter2DeliveryEnabled() is false. A null
        // screen, filter or selection set at any step skips the trim silently.
        if (!viewModel.isFilter2DeliveryEnabled()) {
            CatalogScreenView catalogScreen = viewModel.catalogScreen;
            if (catalogScreen != null) {
                GoodsFilter filter = catalogScreen.getFilter();
                if (filter != null) {
                    LinkedHashSet<FilterKeyIdWithType> filtersSelected = filter.getFiltersSelected();
                    if (filtersSelected != null) {
                        // Every entry the FilterStateMapper(0) predicate accepts is removed in
                        // place from the screen's own selection set.
                        CollectionsKt.removeAll(filtersSelected, new FilterStateMapper(0));
                    }
                }
            }
        }
        // This step and the next run whether or not the trim ran; each reads catalogScreen again
        // and skips the step if it is null.
        CatalogScreenView catalogScreen = viewModel.catalogScreen;
        if (catalogScreen != null) {
            catalogScreen.setPromoVisible(true);
        }
        CatalogScreenView screen = viewModel.catalogScreen;
        if (screen != null) {
            screen.setGridMode(false);
        }
    }

}
