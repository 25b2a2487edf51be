/*
 * Commits courier delivery for an address: it saves the current region, sets courier delivery with
 * the view model's payload, and then checks delivery availability before opening checkout.
 */
package ru.melvilor.dmbonus.cartdelivery.courier

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.utils.CallerFinder

class CourierAddressCoroutine(
    private val viewModel: CourierDeliveryViewModel,
    private val address: Address,
) {

    suspend fun run() {
        try {
            viewModel.regionSourceDelegate.apply { basketRegionInteractor.saveRegion(currentRegion) }
            viewModel.deliveryInteractor.setCourierDelivery(address, viewModel.addressPayload)
        } catch (e: Throwable) {
            viewModel.exceptionHandler2.reportError(e, CallerFinder.findCaller(), true, true)
            // Any failure in the two calls above is reported, and the checkout step is skipped.
            return
        }

        with(viewModel) {
            // The view model's current selection wins over the address this object was built with,
            // when one is set.
            val data = cartCheckoutDataMapper.map(selectedAddress ?: address, addressPayload)
            val onHandle = { checkoutNavigator.openCheckoutScreen() }
            checkDeliveryAvailability(data, onHandle)
        }
    }
}
