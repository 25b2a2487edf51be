package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

/**
 * Every nameFromApi equals its constant name, but it is stored separately, so renaming a constant
 * leaves the string unchanged.
 */
enum class CartDeliveryType(override val nameFromApi: String) : CartEnumResponse {
    // Самовывоз из магазина
    PICKUP_STORE("PICKUP_STORE"),
    // Самовывоз из ПВЗ
    PICKUP_POINT("PICKUP_POINT"),
    // Забрать в зале у кассы
    IN_STORE("IN_STORE"),
    // Доставка по адресу
    COURIER("COURIER"),
    // Экспресс доставка
    EXPRESS("EXPRESS"),
    // Срочная доставка
    SUPER_EXPRESS("SUPER_EXPRESS"),
    // Доставка последней мили
    LAST_MILE("LAST_MILE"),
    // Доставка на следующий день
    NEXT_DAY("NEXT_DAY"),

    UNKNOWN("UNKNOWN")
}
