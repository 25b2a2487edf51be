/*
 * Holds one amount for each delivery type, from super express to store pickup.
 */
package ru.melvilor.dmbonus.domain.freethresholddelivery.model

import java.math.BigDecimal

data class ThresholdDeliveryModel(
    val superExpress: BigDecimal,
    val express: BigDecimal,
    val nextDay: BigDecimal,
    val courier: BigDecimal,
    val pickupStore: BigDecimal
)
