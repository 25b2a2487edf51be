package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

/**
 * Three constants only; each nameFromApi equals its constant name.
 */
enum class CartDeliveryMethod(override val nameFromApi: String) : CartEnumResponse {
    // Доставка
    COURIER("COURIER"),
    // Самовывоз
    PICKUP("PICKUP"),
    /**
     * Неизвестное значение, полученное из API.
     */
    UNKNOWN("UNKNOWN")
}
