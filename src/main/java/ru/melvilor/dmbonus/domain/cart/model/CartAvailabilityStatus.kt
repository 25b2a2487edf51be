/*
 * Enumerates cart availability states, each tied to the identical string that the API uses for it.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

enum class CartAvailabilityStatus(override val nameFromApi: String) : CartEnumResponse {
    AVAILABLE("AVAILABLE"),
    UNAVAILABLE("UNAVAILABLE"),
    AVAILABLE_WITH_HIGH_THRESHOLD("AVAILABLE_WITH_HIGH_THRESHOLD"),
    UNKNOWN("UNKNOWN"),
}
