/*
 * Runnable with type choosing the body; type 0 brings the store selection map back for a
 * StoreSelectDeliveryController, choosing between basket and non-basket layouts by the presenter's
 * isBasketShown, and any other type throws IllegalArgumentException.
 */
package ru.melvilor.dmbonus.basemaps.store;

import android.view.View;
import ru.melvilor.dmbonus.ui.storesmap.DmMapView;

// Shared lambda class: type selects which body runs on target
public final class ShowMapTask implements Runnable {
    public final int type;
    public final Object target;

    public ShowMapTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Type 0 reverses HideMapOverlaysTask: it restores the
            // sheets, the filter list, map layers and the location button.
            case 0:
                StoreSelectDeliveryController storeSelectDeliveryController = (StoreSelectDeliveryController) this.target;
                DmMapView dmMapView = storeSelectDeliveryController.getShopMapView();
                StoresMapPresenter storesMapPresenter = storeSelectDeliveryController.getViewModel();
                // isBasketShown is read once so the three sheet views agree; example: in basket
                // mode the update container and footer are VISIBLE and the bottom sheet GONE,
                // otherwise the reverse.
                boolean isBasketShown = storesMapPresenter.isBasketShown();
                storeSelectDeliveryController.getUpdateStoresContainer().setVisibility(isBasketShown ? View.VISIBLE : View.GONE);
                storeSelectDeliveryController.getBottomSheetFooter().setVisibility(isBasketShown ? View.VISIBLE : View.GONE);
                storeSelectDeliveryController.getBottomSheet().setVisibility(isBasketShown ? View.GONE : View.VISIBLE);
                // The filter list, info sheet and location button become VISIBLE in both modes.
                storeSelectDeliveryController.getFilterRecycler().setVisibility(View.VISIBLE);
                storeSelectDeliveryController.getStoreInfoSheet().setVisibility(View.VISIBLE);
                // Hints are enabled only when the presenter's filter state is on, while regions
                // and bounding-box moves are always re-enabled; enabling comes before showPins,
                // showRegionPins and showHints.
                dmMapView.setHintsEnabled(storesMapPresenter.isFilterEnabledState());
                dmMapView.setRegionsEnabled(true);
                dmMapView.setMoveToBoundingBoxEnabled(true);
                dmMapView.showPins();
                dmMapView.showRegionPins();
                dmMapView.showHints();
                storeSelectDeliveryController.getUserLocationButton().setVisibility(View.VISIBLE);
                return;
            // The other type's request loop (ActionRequestLoop) is not in this build.
            default:
                throw new IllegalArgumentException("type " + this.type);
        }
    }
}
