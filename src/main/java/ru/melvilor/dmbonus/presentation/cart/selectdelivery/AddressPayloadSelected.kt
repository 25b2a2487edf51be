/*
 * Handles choosing a courier address together with its payload. It stores the payload on the
 * delegate, then applies the address and returns the bottom sheet to input mode. Finally it logs
 * the choice as a map-sourced courier selection on the basket screen.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.commons.Address

class AddressPayloadSelected(
    private val delegate: CourierSelectAddressDelegate
) : (Address, CourierAddressPayload) -> Unit {
    override fun invoke(address: Address, payload: CourierAddressPayload) = delegate.run {
        courierAddressPayload = payload
        applyAddress(address)

        bottomSheetState.value = CourierSelectAddressDelegate.BottomSheetState.INPUT
        analytics.addressSelected(
            Analytics.StoreFilterSource.MAP,
            Analytics.DeliveryType2.Courier,
            true,
            Analytics.AnalyticsScreen.BASKET
        )
    }
}
