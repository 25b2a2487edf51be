/*
 * Region-lookup callback used while loading an address. A non-null region saves the captured
 * address as the user's address and places it on the map. A null region is ignored.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.commons.Region

class LoadAddressRegionAction(
    private val delegate: CourierSelectAddressDelegate,
    private val address: Address
) : (Region?) -> Unit {
    override fun invoke(region: Region?) {
        region?.let {
            delegate.saveUserAddress(address)
            delegate.setAddressFromMap(address)
        }
    }
}
