/*
 * Holds an order's code, time, rating and two optional phone numbers.
 */
package ru.melvilor.dmbonus.db.entity.order

data class CompleteOrderEntity(
    val code: String,
    val time: Long,
    val rating: OrderRating,
    val phone: String?,

    val authPhone: String?,
)
