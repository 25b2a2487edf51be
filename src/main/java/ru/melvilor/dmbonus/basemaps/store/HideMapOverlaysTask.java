/*
 * Runnable acting on a StoreSelectDeliveryController and its presenter, reaching every view
 * through the controller's getters. ShowMapTask type 0 undoes its view changes, though the
 * availability reset done here has no counterpart there.
 */
package ru.melvilor.dmbonus.basemaps.store;

import android.view.View;
import ru.melvilor.dmbonus.ui.storesmap.DmMapView;

/**
 * Reverses ShowMapTask type 0. It hides every sheet, the filter list and the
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
        DmMapView dmMapView = storeSelectDeliveryController.getShopMapView();
        StoresMapPresenter storesMapPresenter = storeSelectDeliveryController.getViewModel();
        // Availability is reset only in basket mode, and before any view is hidden.
        if (storesMapPresenter.isBasketShown()) {
            storesMapPresenter.resetAvailability();
        }
        storeSelectDeliveryController.getUpdateStoresContainer().setVisibility(View.GONE);
        storeSelectDeliveryController.getBottomSheetFooter().setVisibility(View.GONE);
        storeSelectDeliveryController.getBottomSheet().setVisibility(View.GONE);
        storeSelectDeliveryController.getFilterRecycler().setVisibility(View.GONE);
        storeSelectDeliveryController.getStoreInfoSheet().setVisibility(View.GONE);
        // Each map layer is both disabled and hidden; ShowMapTask re-enables them with
        // setHintsEnabled, setRegionsEnabled and setMoveToBoundingBoxEnabled before showing them
        // again.
        dmMapView.setHintsEnabled(false);
        dmMapView.setRegionsEnabled(false);
        dmMapView.hidePins();
        dmMapView.hideRegions();
        dmMapView.hideHints();
        dmMapView.setMoveToBoundingBoxEnabled(false);
        storeSelectDeliveryController.getUserLocationButton().setVisibility(View.GONE);
    }
}
