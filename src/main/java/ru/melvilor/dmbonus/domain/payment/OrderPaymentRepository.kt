package ru.melvilor.dmbonus.domain.payment

import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus

interface OrderPaymentRepository {
    /**
     * The status is non-null, so a missing status can only be signalled by throwing.
     */
    suspend fun fetchOrderPayment(orderId: String): PaymentStatus
}
