/*
 * Collects favorite addresses. Each emitted list replaces the delegate's favorites state with
 * mapped items, and each item is wired to an AddressPayloadSelected callback on the same delegate.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import favorites.FavoriteAddress
import kotlinx.coroutines.flow.FlowCollector

class FavoriteAddressesCollector(
    private val delegate: CourierSelectAddressDelegate
) : FlowCollector<List<FavoriteAddress>> {

    override suspend fun emit(value: List<FavoriteAddress>) {
        delegate._favoriteAddressesState.value = value.map {
            delegate.favoritesCourierAddressesMapper.map(it, AddressPayloadSelected(delegate))
        }
    }
}
