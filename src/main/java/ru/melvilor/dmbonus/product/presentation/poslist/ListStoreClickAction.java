/*
 * Click callback for a store shown in the list view. It first records a map-item-open event tagged
 * LIST, then asks the view model to open that store's info screen.
 */
package ru.melvilor.dmbonus.product.presentation.poslist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics.MapViewMode;
import ru.melvilor.dmbonus.basemaps.old.BaseStoresMapViewModel;
import ru.melvilor.dmbonus.domain.legacy.model.store.Store;

public final class ListStoreClickAction implements Function0<Unit> {
    public final PosListViewModel viewModel;
    public final Store store;

    public ListStoreClickAction(PosListViewModel posListViewModel, Store store) {
        this.viewModel = posListViewModel;
        this.store = store;
    }

    @Override
    public final Unit invoke() {
        MapViewMode mapViewMode = MapViewMode.LIST;
        // Both calls go through the BaseStoresMapViewModel type, which PosListViewModel must
        // extend for this assignment to compile.
        BaseStoresMapViewModel viewModel = this.viewModel;
        viewModel.trackMapItemOpen(mapViewMode);
        viewModel.openStoreInfo(this.store);
        return Unit.INSTANCE;
    }
}
