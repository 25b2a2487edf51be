/*
 * Names the shipment kinds; each API name is identical to its constant name, UNKNOWN included.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

enum class CartShipmentType(override val nameFromApi: String) : CartEnumResponse {
    REGULAR("REGULAR"),
    IN_BOX("IN_BOX"),
    CATCH_MOMENT("CATCH_MOMENT"),
    UNKNOWN("UNKNOWN")
}
