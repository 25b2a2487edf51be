/*
 * Wraps the list of payment methods with their active flags.
 */
package ru.melvilor.dmbonus.domain.payment.model

data class PaymentsMethodsModel(
    val methods: List<PaymentMethodsModel>
)
