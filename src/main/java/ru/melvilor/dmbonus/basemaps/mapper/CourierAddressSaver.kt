/*
 * Acts as a MapFilter callback that ignores the filter it receives and passes the stored
 * favorite's address and payload to the address handler, so every call reports the same address.
 */
package ru.melvilor.dmbonus.basemaps.mapper

import ru.melvilor.dmbonus.basemaps.courier.AddressSelectedHandler
import ru.melvilor.dmbonus.domain.favoritecourieraddress.model.FavoriteAddress
import ru.melvilor.dmbonus.model.store.MapFilter

class CourierAddressSaver(private val courierAddressStore: AddressSelectedHandler, private val favoriteAddress: FavoriteAddress) : (MapFilter) -> Unit {
    override fun invoke(mapFilter: MapFilter) {
        courierAddressStore(favoriteAddress.address, favoriteAddress.payload)
    }
}
