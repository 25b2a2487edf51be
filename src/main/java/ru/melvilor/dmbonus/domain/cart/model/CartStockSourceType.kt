/*
 * Stock source kinds as enum constants; each nameFromApi string equals its constant's name, with
 * UNKNOWN alongside the four concrete sources.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

enum class CartStockSourceType(override val nameFromApi: String) : CartEnumResponse {
    STORE("STORE"),
    REGIONAL_WAREHOUSE("REGIONAL_WAREHOUSE"),
    CENTRAL_WAREHOUSE("CENTRAL_WAREHOUSE"),
    SUPPLIER_WAREHOUSE("SUPPLIER_WAREHOUSE"),
    UNKNOWN("UNKNOWN")
}
