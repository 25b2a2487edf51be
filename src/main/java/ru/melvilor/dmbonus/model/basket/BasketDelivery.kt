/*
 * Models basket delivery as either courier to an address or pickup at a store.
 */
package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

/**
 * Sealed, so a when over it can cover both subclasses without an else branch.
 */
sealed class BasketDelivery(open val type: String) {
    data class Courier(
        val courierAddress: Address,
        val courierAddressPayload: CourierAddressPayload
    ) : BasketDelivery("courier")

    data class Pickup(val store: Store) : BasketDelivery("pickup")
}
