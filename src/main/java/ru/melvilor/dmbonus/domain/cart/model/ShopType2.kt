package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

/**
 * Enumerates shop types, each constant carrying its matching name string from the API.
 */
enum class ShopType2(override val nameFromApi: String) : CartEnumResponse {
    DM("DM"),
    MINI("MINI"),
    ZOO("ZOO"),
    ESHE("ESHE"),
    UNKNOWN("UNKNOWN")
}
