/*
 * Function0 that hands the held address to the delivery region delegate's changeRegionIfNeeded,
 * with two callbacks built on the same view model: a ClearStateAction of kind 0 that clears the
 * address, and an AddressChangeAction that saves and applies it.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address;

public final class LoadAddressAction implements Function0 {
    public final CourierAddressViewModel viewModel;
    public final Address address;

    public LoadAddressAction(CourierAddressViewModel viewModel, Address address) {
        this.viewModel = viewModel;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        CourierAddressViewModel viewModel = this.viewModel;
        viewModel.getDeliveryRegionSourceDelegate().changeRegionIfNeeded(this.address, new ClearStateAction(viewModel, 0), new AddressChangeAction(viewModel, this.address));
        return Unit.INSTANCE;
    }
}
