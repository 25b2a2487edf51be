/*
 * Enumerates media kinds, exposing each one's API name through CartEnumResponse.nameFromApi.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

/**
 * Every constant's nameFromApi string equals its constant name.
 */
enum class ProductMediaType(
    override val nameFromApi: String
) : CartEnumResponse {

    IMAGE(
        nameFromApi = "IMAGE"
    ),
    UNDEFINED(
        nameFromApi = "UNDEFINED"
    ),
    VIDEO(
        nameFromApi = "VIDEO"
    ),
    UNKNOWN(nameFromApi = "UNKNOWN");

}
