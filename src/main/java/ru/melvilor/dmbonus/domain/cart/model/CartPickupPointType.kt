/*
 * Names the kinds of pickup point; each API name is identical to its constant name, UNKNOWN
 * included.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

enum class CartPickupPointType(override val nameFromApi: String) : CartEnumResponse {
    STORE("STORE"),
    PICKUP_POINT("PICKUP_POINT"),
    UNKNOWN("UNKNOWN")
}
