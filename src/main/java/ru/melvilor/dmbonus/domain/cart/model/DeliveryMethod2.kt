package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

/**
 * Lists delivery methods by their API names: standard, one-day pickup, one-day courier, plus
 * UNKNOWN.
 */
enum class DeliveryMethod2(override val nameFromApi: String) : CartEnumResponse {
    STANDARD("STANDARD"),
    PICKUP_IN_ONE_DAY("PICKUP_IN_ONE_DAY"),
    COURIER_IN_ONE_DAY("COURIER_IN_ONE_DAY"),
    UNKNOWN("UNKNOWN")
}
