/*
 * Click handler that shows the user's saved courier address as a pin on the shops map. It reads
 * the view model's address, parses its latitude and longitude strings to doubles, and only calls
 * navShops.showPlaceMark when the address exists and both coordinates parse; otherwise the click
 * does nothing.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress;

import android.view.View;

import kotlin.text.StringsKt;

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;
import ru.melvilor.dmbonus.shops.api.nav.PlaceMarkData;
import ru.melvilor.dmbonus.uikit.R;

public final class CourierAddressMapClickListener implements View.OnClickListener {
    public final CourierAddressFragment fragment;

    public CourierAddressMapClickListener(CourierAddressFragment courierAddressFragment) {
        this.fragment = courierAddressFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserAddressModel userAddressModel;
        String latitude;
        Double doubleOrNull;
        String longitude;
        Double doubleOrNull2;
        CourierAddressViewModel viewModel = this.fragment.getViewModel();
        UserAddressModel userAddressModel2 = viewModel.userAddress;
        if (!(userAddressModel2 == null || (latitude = userAddressModel2.getLatitude()) == null || (doubleOrNull = StringsKt.toDoubleOrNull(latitude)) == null || (userAddressModel = viewModel.userAddress) == null || (longitude = userAddressModel.getLongitude()) == null || (doubleOrNull2 = StringsKt.toDoubleOrNull(longitude)) == null)) {
            viewModel.navShops.showPlaceMark(new PlaceMarkData("address_placemark", doubleOrNull, doubleOrNull2, R.drawable.uikit_pin_dot, ru.melvilor.dmbonus.zoo.R.color.primary, false));
        }
    }
}
