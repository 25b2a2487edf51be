package ru.melvilor.dmbonus.basemaps.store;

import ru.melvilor.dmbonus.ui.storesmap.DmMapView;

/**
 * Reverses ShowMapTask type 0. It clears wasShown, hides every sheet, the filter list and the
 * location button, and turns off map hints, regions, pins and bounding-box moves.
 */
public final class HideMapOverlaysTask implements Runnable {
    public final StoreSelectDeliveryController controller;

    public HideMapOverlaysTask(StoreSelectDeliveryController storeSelectDeliveryController) {
        this.controller = storeSelectDeliveryController;
    }

    @Override
    public final void run() {
        StoreSelectDeliveryController storeSelectDeliveryController = this.controller;
        storeSelectDeliveryController.wasShown = false;
        DmMapView dmMapView = storeSelectDeliveryController.shopMapView;
        StoresMapPresenter storesMapPresenter = storeSelectDeliveryController.viewModel;
        // Availability is reset only while the basket is shown.
        if (storesMapPresenter.isBasketShown()) {
            storesMapPresenter.resetAvailability();
        }
        storeSelectDeliveryController.updateStoresContainer.setVisibility(8);
        storeSelectDeliveryController.bottomSheetFooter.setVisibility(8);
        storeSelectDeliveryController.bottomSheet.setVisibility(8);
        storeSelectDeliveryController.filterRecycler.setVisibility(8);
        storeSelectDeliveryController.storeInfoSheet.setVisibility(8);
        dmMapView.setHintsEnabled(false);
        dmMapView.setRegionsEnabled(false);
        dmMapView.hidePins();
        dmMapView.hideRegions();
        dmMapView.hideHints();
        dmMapView.setMoveToBoundingBoxEnabled(false);
        storeSelectDeliveryController.userLocationButton.setVisibility(8);
    }
}
