/*
 * Deferred action that opens a map placemark at the captured latitude and longitude. It first
 * reports the map opening to analytics under the same "address_placemark" key that serves as the
 * placemark id.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.shops.api.nav.PlaceMarkData;

public final class AddressPlacemarkAction implements Function0 {
    public final EditAddressViewModel viewModel;
    public final double latitude;
    public final double longitude;
    public AddressPlacemarkAction(EditAddressViewModel viewModel, double latitude, double longitude) {
        this.viewModel = viewModel;
        this.latitude = latitude;
        this.longitude = longitude;
    }
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EditAddressViewModel vm = viewModel;
        // Analytics is reported before navigating, so the open is logged even if showPlaceMark
        // throws.
        vm.mapAnalytics.reportMapOpen("address_placemark");
        // The placemark uses the uikit pin-dot drawable and the primary color, with the
        // coordinates passed boxed as Double.
        vm.shopsNavigator.showPlaceMark(new PlaceMarkData("address_placemark",
                Double.valueOf(latitude), Double.valueOf(longitude),
                ru.melvilor.dmbonus.uikit.R.drawable.uikit_pin_dot, ru.melvilor.dmbonus.zoo.R.color.primary, false));
        return unit;
    }
}
