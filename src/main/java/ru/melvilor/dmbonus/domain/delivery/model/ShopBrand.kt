/*
 * Four shop brands, stored as DeliveryStore's kind field.
 */
package ru.melvilor.dmbonus.domain.delivery.model

enum class ShopBrand {
    DM,
    MINI,
    ZOO,
    ESHE
}
