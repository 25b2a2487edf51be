/*
 * Runs when a store is picked in delivery selection: it records the store on the view model,
 * clears any selected address, maps the store into the selected delivery, and then notifies the
 * view model with the store's ID.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.store.Store;
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressMapper;

/** Applies the chosen store to the delivery selection view model. */
public final class SelectStoreAction implements Function0 {
    public final DeliverySelectionViewModel viewModel;
    public final Store store;

    public SelectStoreAction(DeliverySelectionViewModel deliverySelectionViewModel, Store store) {
        this.viewModel = deliverySelectionViewModel;
        this.store = store;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DeliverySelectionViewModel viewModel = this.viewModel;
        Store store = this.store;
        // All three fields are assigned before onStoreSelected runs, so the store, the cleared
        // address and the mapped delivery are already in place when it is called.
        viewModel.selectedStore = store;
        viewModel.selectedAddress = null;
        viewModel.selectedDelivery = RequiredAddressMapper.fromStore(store);
        String id = store.getId();
        // A null store ID is replaced by an empty string, so onStoreSelected never receives null.
        viewModel.onStoreSelected(id == null ? "" : id);
        return Unit.INSTANCE;
    }
}
