/*
 * Handles the addresses found for the map's coordinates. It cancels any pending suggestions
 * request, then either moves the map to the first address, switching region if needed, or resets
 * to no initial address.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address

internal class AddressListHandler(private val presenter: CourierAddressViewModel) : (List<Address>) -> Unit {
    override fun invoke(addresses: List<Address>) {
        val regionLoadDelegate = presenter.deliveryRegionSourceDelegate
        // Results that arrive before the view model is initialized are dropped.
        if (!presenter.isInitialized) return
        val prev = presenter.suggestionsObserver
        prev?.dispose()
        presenter.logMonitoringError("cart_address_coordinates", null)
        if (addresses.isNotEmpty()) {
            val address = addresses[0]
            // The first address is used only if it has a house or lies in the current region's
            // country. For example, an address with no house in another country goes to the reset
            // branch.
            val isBuilding = !address.house.isNullOrEmpty() || address.country == regionLoadDelegate.currentRegion.country
            if (isBuilding) {
                regionLoadDelegate.changeRegionIfNeeded(
                    address,
                    { ClearStateAction(presenter, 0).invoke() },
                    { AddressSelectedAction(presenter, address).invoke() }
                )
                presenter.moveToAddress(address, null)
            } else {
                presenter.applyInitialAddress(null)
                presenter.moveToAddress(null, null)
            }
        } else {
            presenter.applyInitialAddress(null)
            presenter.moveToAddress(null, null)
        }
    }
}
