/*
 * Extension on DeliverySelectionViewModel that picks the delivery zone. With no address it selects
 * the store, or an empty Store() if that is null too. With an address it selects the address and
 * copies the returned zone id into selectedAddress.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

internal suspend fun DeliverySelectionViewModel.resolveDeliveryZone(
    store: Store?,
    address: UserAddressModel?,
) = run {
    if (address == null) {
        requiredAddressInteractor.selectStore(store ?: Store())
    } else {
        requiredAddressInteractor.selectUserAddress(address).also { dz ->
            selectedAddress = selectedAddress?.run {
                // Only deliveryZoneId changes, and a null selectedAddress or addressModel stays
                // null.
                copy(addressModel = addressModel?.copy(deliveryZoneId = dz.deliveryZoneId))
            }
        }
    }
}
