/*
 * Function0 that saves the held address to preferences and applies it as the initial address. Only
 * when a map pin is placed does it record MAP_TYPE as the analytics source and track it. Unlike
 * AddressChangeAction, it uses applyInitialAddress rather than the validating path.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor;
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address;

public final class AddressSelectedAction implements Function0 {
    public final CourierAddressViewModel viewModel;
    public final Address address;

    public AddressSelectedAction(CourierAddressViewModel viewModel, Address address) {
        this.viewModel = viewModel;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        CourierAddressViewModel viewModel = this.viewModel;
        Address address = this.address;
        viewModel.saveAddressToPrefs(address);
        viewModel.applyInitialAddress(address);
        if (viewModel.isPinPlaced()) {
            viewModel.setAnalyticsType(MapInteractor.MapSourceType.MAP_TYPE);
            viewModel.trackAddressType(viewModel.getAnalyticsType());
        }
        return Unit.INSTANCE;
    }
}
