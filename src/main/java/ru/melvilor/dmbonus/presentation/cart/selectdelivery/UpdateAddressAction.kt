/*
 * Decides how to use a picked address. If it has no city code, its coordinates are resolved first,
 * and then the address is clicked on success or the error text is shown. If it has a city code, it
 * goes straight to addressClick.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import ru.melvilor.dmbonus.model.commons.Address

class UpdateAddressAction(
    private val address: Address,
    private val delegate: CourierSelectAddressDelegate
) : () -> Unit {
    override fun invoke() {
        if (address.cityCode == null) {
            delegate.loadKladrByCoordinates(
                address = address,
                lat = address.lat,
                lon = address.lon,
                onSuccess = AddressClickAction(delegate, address),
                onError = NavigateMessageAction(delegate)
            )
        } else delegate.addressClick(address = address)
    }
}
