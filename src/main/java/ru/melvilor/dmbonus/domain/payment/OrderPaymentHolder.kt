/*
 * Wraps an OrderPaymentRepository so it can be passed around as one object.
 */
package ru.melvilor.dmbonus.domain.payment

class OrderPaymentHolder(
    val orderPaymentRepository: OrderPaymentRepository
)
