/*
 * Value holders for courier delivery options: a list of variants, each with a from/to window, a
 * method, a datetime and a BigDecimal cost, plus a BigDecimal threshold. Every field is nullable.
 */
package ru.melvilor.dmbonus.model.product

import java.math.BigDecimal

import ru.melvilor.dmbonus.model.basket.DeliveryMethod

data class CourierDeliveryInfo(
    val deliveryVariants: List<CourierDeliveryMethod>?,
    val threshold: BigDecimal?
) {

    override fun toString(): String {
        return "CourierDeliveryInfo(deliveryVariants=$deliveryVariants, threshold=$threshold)"
    }

    data class CourierDeliveryMethod(
        val from: String?,
        val to: String?,
        val method: DeliveryMethod?,
        val datetime: String?,
        val cost: BigDecimal?
    ) {
        override fun toString(): String {
            return "CourierDeliveryMethod(from=$from, to=$to, method=$method, datetime=$datetime, cost=$cost)"
        }
    }
}
