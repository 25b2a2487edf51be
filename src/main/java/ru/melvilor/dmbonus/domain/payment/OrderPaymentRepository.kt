package ru.melvilor.dmbonus.domain.payment


interface OrderPaymentRepository {
    /** Tells the store that the order has been paid. */
    suspend fun fetchOrderPayment(orderId: String)
}
