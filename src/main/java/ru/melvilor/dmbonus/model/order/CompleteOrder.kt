/*
 * Bundles an order code, a Long time, a rating and two optional phones.
 */
package ru.melvilor.dmbonus.model.order

data class CompleteOrder(
        val code: String,
        val time: Long,
        val rating: OrderRatingType,
        val phone: String?,
        val authPhone: String?
)
