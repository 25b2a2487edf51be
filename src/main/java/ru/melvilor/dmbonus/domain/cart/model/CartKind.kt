package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

/**
 * Enumerates cart kinds, each carrying the exact name string the API uses.
 */
enum class CartKind(override val nameFromApi: String) : CartEnumResponse {
    MAIN("MAIN"),
    FAMILY("FAMILY"),
    UNKNOWN("UNKNOWN")
}
