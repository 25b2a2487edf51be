/*
 * Runnable that applies a basket visibility flag to StoresMapPresenter: it publishes the flag,
 * clears savedBasketVisibility when the basket becomes visible, and sets the pickup-only filter to
 * the opposite of the flag.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ApplyFlagTask implements Runnable {
    public final StoreSelectDeliveryController controller;
    public final boolean visible;

    public ApplyFlagTask(StoreSelectDeliveryController storeSelectDeliveryController, boolean z) {
        this.controller = storeSelectDeliveryController;
        this.visible = z;
    }

    @Override
    public final void run() {
        StoresMapPresenter storesMapPresenter = this.controller.viewModel;
        MutableStateFlow isBasketVisibleState = storesMapPresenter.isBasketVisibleState;
        boolean z = this.visible;
        isBasketVisibleState.setValue(Boolean.valueOf(z));
        if (z) {
            storesMapPresenter.savedBasketVisibility = false;
        }
        // Example: visible false leaves savedBasketVisibility as it was and turns the pickup-only
        // filter on.
        storesMapPresenter.setPickupOnlyFilter(!z);
    }
}
