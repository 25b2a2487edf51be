/*
 * Tracks an order total against a courier price threshold, giving the amount still missing and the
 * progress as a whole percent.
 */
package ru.melvilor.dmbonus.domain.freethresholddelivery.model

import java.math.BigDecimal

data class ThresholdCourierPricesModel(
    val totalPrice: BigDecimal,
    val courierPrice: BigDecimal
) {
    constructor() : this(BigDecimal.ZERO, BigDecimal.ZERO)

    /**
     * Becomes negative once the total passes the threshold: 1000 - 1200 = -200.
     */
    val remainingPrice: BigDecimal
        get() = courierPrice - totalPrice

    val progressPercent: Int
        get() {
            val courierPrice = courierPrice.toFloat()
            // A zero threshold gives 0, avoiding division; otherwise 250 of 1000 gives 25, capped
            // at 100.
            return if (courierPrice > 0f) {
                val totalPercent = ((totalPrice.toFloat() * 100) / courierPrice).toFloat()
                when {
                    totalPercent >= 100 -> 100
                    else -> totalPercent.toInt()
                }
            } else {
                0
            }
        }
}
