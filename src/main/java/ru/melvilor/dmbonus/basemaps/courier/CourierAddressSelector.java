/*
 * Invoking this callback asks the captured view model to resolve coordinates for the captured
 * address. A LoadAddressAction built from the same view model and address is passed as the
 * follow-up, and the callback returns Unit.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address;

public final class CourierAddressSelector implements Function0 {
    public final CourierAddressViewModel viewModel;
    public final Address address;

    public CourierAddressSelector(CourierAddressViewModel courierAddressViewModel, Address address) {
        this.viewModel = courierAddressViewModel;
        this.address = address;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CourierAddressViewModel courierAddressViewModel = this.viewModel;
        Address address = this.address;
        courierAddressViewModel.resolveAddressCoordinates(address, new LoadAddressAction(courierAddressViewModel, address));
        return Unit.INSTANCE;
    }
}
