/*
 * Click callback for a store pin on the map. It records a map-item-open event tagged MAP_PIN, then
 * opens info for the store held in the captured StoreContainer. Tracking happens before
 * navigation, as in the list-row action.
 */
package ru.melvilor.dmbonus.product.presentation.poslist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics.MapViewMode;
import ru.melvilor.dmbonus.basemaps.old.BaseStoresMapViewModel;
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer;

public final class MapPinStoreClickAction implements Function0<Unit> {
    public final PosListViewModel viewModel;
    public final StoreContainer storeContainer;

    public MapPinStoreClickAction(PosListViewModel posListViewModel, StoreContainer storeContainer) {
        this.viewModel = posListViewModel;
        this.storeContainer = storeContainer;
    }

    @Override
    public final Unit invoke() {
        MapViewMode mapViewMode = MapViewMode.MAP_PIN;
        BaseStoresMapViewModel viewModel = this.viewModel;
        viewModel.trackMapItemOpen(mapViewMode);
        // The store is read from the container when the click runs, not when the action is
        // created.
        viewModel.openStoreInfo(this.storeContainer.getStore());
        return Unit.INSTANCE;
    }
}
