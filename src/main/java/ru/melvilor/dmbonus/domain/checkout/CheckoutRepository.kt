package ru.melvilor.dmbonus.domain.checkout

interface CheckoutRepository {

    /**
     * The result is typed Any?, so callers must check or cast what comes back.
     */
    suspend fun fetchCheckoutInfo(orderId: String, userId: String): Any?

    suspend fun submitCheckout(
        orderId: String,
        userId: String,
        isUnsupportedTN: Boolean,
        tnReg: String?,
        tn1: String,
    ): Any?
}
