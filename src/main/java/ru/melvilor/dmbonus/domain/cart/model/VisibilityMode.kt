package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

/**
 * Enumerates visibility modes, each tied to the exact name string used by the API.
 */
enum class VisibilityMode(override val nameFromApi: String) : CartEnumResponse {
    ALL("ALL"),
    OFFLINE("OFFLINE"),
    NONE("NONE"),
    UNKNOWN("UNKNOWN")
}
