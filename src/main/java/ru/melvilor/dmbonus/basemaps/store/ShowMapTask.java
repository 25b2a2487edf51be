package ru.melvilor.dmbonus.basemaps.store;

import ru.melvilor.dmbonus.ui.storesmap.DmMapView;
import ru.webim.android.sdk.impl.backend.ActionRequestLoop;

// Shared lambda class: type selects which body runs on target
public final class ShowMapTask implements Runnable {
    public final int type;
    public final Object target;

    public ShowMapTask(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Type 0 reverses HideMapOverlaysTask: it marks the map as shown and restores the
            // sheets, the filter list, map layers and the location button.
            case 0:
                StoreSelectDeliveryController storeSelectDeliveryController = (StoreSelectDeliveryController) this.target;
                storeSelectDeliveryController.wasShown = true;
                DmMapView dmMapView = storeSelectDeliveryController.shopMapView;
                StoresMapPresenter storesMapPresenter = storeSelectDeliveryController.viewModel;
                boolean isBasketShown = storesMapPresenter.isBasketShown();
                // In basket mode the update container and footer are shown and the main bottom
                // sheet is hidden. Otherwise it is the reverse.
                storeSelectDeliveryController.updateStoresContainer.setVisibility(isBasketShown ? 0 : 8);
                storeSelectDeliveryController.bottomSheetFooter.setVisibility(isBasketShown ? 0 : 8);
                storeSelectDeliveryController.bottomSheet.setVisibility(isBasketShown ? 8 : 0);
                storeSelectDeliveryController.filterRecycler.setVisibility(0);
                storeSelectDeliveryController.storeInfoSheet.setVisibility(0);
                // Hints follow the presenter's filter state. Regions and bounding-box moves are
                // always enabled here.
                dmMapView.setHintsEnabled(storesMapPresenter.isFilterEnabled());
                dmMapView.setRegionsEnabled(true);
                dmMapView.setMoveToBoundingBoxEnabled(true);
                dmMapView.showPins();
                dmMapView.showRegionPins();
                dmMapView.showHints();
                storeSelectDeliveryController.userLocationButton.setVisibility(0);
                return;
            // Other types pass an ActionRequestLoop.a target to ActionRequestLoop.e.
            default:
                ActionRequestLoop.e((ActionRequestLoop.a) this.target);
                return;
        }
    }
}
