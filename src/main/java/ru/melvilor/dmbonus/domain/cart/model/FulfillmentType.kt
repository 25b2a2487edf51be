package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

/**
 * Enumerates fulfillment types, each bound to the name string the API uses.
 */
enum class FulfillmentType(override val nameFromApi: String) : CartEnumResponse {
    INSTORE_NEAREST("INSTORE_NEAREST"),
    REGULAR("REGULAR"),
    UNKNOWN("UNKNOWN")
}
