/*
 * Callback for when a region lookup ends. A non-null region saves the captured address as the
 * user's address and shows it on the map. A null region does nothing.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.commons.Region

class ChangeRegionAction(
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
