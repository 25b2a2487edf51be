/*
 * Fetches the payment methods from the payment API that the repository holds and maps each one to
 * a domain model that pairs a PaymentType with its active flag. The result is wrapped in
 * PaymentsMethodsModel.
 */
package ru.melvilor.dmbonus.data.payment

import java.util.Locale
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.domain.payment.model.PaymentMethodsModel
import ru.melvilor.dmbonus.domain.payment.model.PaymentsMethodsModel

internal class LoadPaymentMethods(private val source: PaymentRepositoryImpl) {
    suspend operator fun invoke(): PaymentsMethodsModel {
        val paymentOptions = source.paymentApi.getPaymentsMethods()
        // If the API returns a null methods list, the result is an empty list rather than an
        // error.
        return PaymentsMethodsModel(paymentOptions.methods?.map { method ->
            // Codes from the API are matched case-insensitively; unknown codes fall back to UNKNOWN
            val type = PaymentType.values().firstOrNull {
                it.nameFromApi.lowercase(Locale.ROOT) == method.code?.lowercase(Locale.ROOT)
            } ?: PaymentType.UNKNOWN
            PaymentMethodsModel(type, method.active)
        } ?: emptyList())
    }
}
