/*
 * Enumerates validity states, including one for soon-to-expire items, each matched to its API
 * string name.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

enum class CartValidityStatus(override val nameFromApi: String) : CartEnumResponse {
    VALID("VALID"),
    VALID_EXPIRE_SOON("VALID_EXPIRE_SOON"),
    PENDING("PENDING"),
    UNKNOWN("UNKNOWN"),
}
