/*
 * Pairs an order identifier with a time value in milliseconds.
 */
package ru.melvilor.dmbonus.db.entity.order

data class OrderDeliveryFailedInstorePlusEntity(
    val orderId: String,
    val timeInMillis: Long
)
