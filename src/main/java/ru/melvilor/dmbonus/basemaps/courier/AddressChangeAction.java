/*
 * Function0 that stores the held address in preferences and then applies it through
 * CourierAddressViewModel's validating path, returning Unit. LoadAddressAction passes it to
 * changeRegionIfNeeded as the second callback.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address;

public final class AddressChangeAction implements Function0 {
    public final CourierAddressViewModel viewModel;
    public final Address address;

    public AddressChangeAction(CourierAddressViewModel viewModel, Address address) {
        this.viewModel = viewModel;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        CourierAddressViewModel viewModel = this.viewModel;
        Address address = this.address;
        viewModel.saveAddressToPrefs(address);
        viewModel.applyAddressWithValidation(address);
        return Unit.INSTANCE;
    }
}
