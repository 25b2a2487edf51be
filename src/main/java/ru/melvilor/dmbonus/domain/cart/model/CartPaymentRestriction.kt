package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

/**
 * Each nameFromApi matches its constant's name; renaming a constant leaves nameFromApi
 * unchanged.
 */
enum class CartPaymentRestriction(override val nameFromApi: String) : CartEnumResponse {
    PAYMENT_DISABLED("PAYMENT_DISABLED"),
    MIN_THRESHOLD_EXCEED("MIN_THRESHOLD_EXCEED"),
    MAX_THRESHOLD_EXCEED("MAX_THRESHOLD_EXCEED"),
    MOKKA_LIMIT_EXCEED("MOKKA_LIMIT_EXCEED"),
    MOKKA_LIMIT_REJECTED("MOKKA_LIMIT_REJECTED"),
    MIN_DOLYAME_PRODUCT_PRICE_EXCEED("MIN_DOLYAME_PRODUCT_PRICE_EXCEED"),
    UNKNOWN("UNKNOWN");

}
