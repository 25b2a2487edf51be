/*
 * Lists the cart certificate kinds, each mapped to the identical string name that the API sends.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

enum class CartCertificateType(override val nameFromApi: String) : CartEnumResponse {
    GIFT_CARD("GIFT_CARD"),
    RETURN_CARD("RETURN_CARD"),
    CERTIFICATE("CERTIFICATE"),
    UNKNOWN("UNKNOWN"),
}
