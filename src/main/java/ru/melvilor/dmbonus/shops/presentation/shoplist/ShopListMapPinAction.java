package ru.melvilor.dmbonus.shops.presentation.shoplist;

import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basemaps.old.BaseStoresMapViewModel;
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer;

/**
 * Runs when a map pin is tapped and selects that pin's store.
 */
public final class ShopListMapPinAction implements Function0<Unit> {
    public final ShopListViewModel viewModel;
    public final StoreContainer storeContainer;

    public ShopListMapPinAction(ShopListViewModel viewModel, StoreContainer storeContainer) {
        this.viewModel = viewModel;
        this.storeContainer = storeContainer;
    }

    @Override
    public final Unit invoke() {
        // The filter tags are deselected before selection only on API 31 and newer; older versions
        // keep them.
        int sdkInt = Build.VERSION.SDK_INT;
        BaseStoresMapViewModel baseViewModel = this.viewModel;
        // Only applied on Android 12 and newer.
        if (sdkInt >= 31) {
            baseViewModel.setTagsSelected(false);
        }
        // The opening is tracked as from a map pin before the store's page opens.
        baseViewModel.trackMapItemOpen(Analytics.MapViewMode.MAP_PIN);
        baseViewModel.openStoreInfo(storeContainer.getStore());
        return Unit.INSTANCE;
    }
}
