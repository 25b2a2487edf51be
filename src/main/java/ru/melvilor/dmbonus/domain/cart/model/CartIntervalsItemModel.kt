/*
 * Holds one delivery interval: its date, optional time bounds, delivery method, fee, warehouse and
 * fulfillment type.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartIntervalsItemModel(
    val date: String,
    val from: String?,
    val to: String?,
    val deliveryMethod: CartDeliveryType,
    val deliveryFee: BigDecimal,
    val warehouse: String,
    val storageDate: String?,
    val intervalType: FulfillmentType
) {
    /**
     * Concatenates date, from and to with no separator; a null bound adds nothing, so with both
     * bounds null the result is just the date.
     */
    fun formatInterval(): String {
        return "$date${from ?: ""}${to ?: ""}"
    }
}
