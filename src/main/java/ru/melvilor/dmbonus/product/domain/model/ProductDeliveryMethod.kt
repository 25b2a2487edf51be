/*
 * Lists the three delivery methods a product can be offered with.
 */
package ru.melvilor.dmbonus.product.domain.model

enum class ProductDeliveryMethod {

    IN_STORE,

    PICKUP_STORE,

    PICKUP_POINT
}
