/*
 * Sealed, so a when over it can be exhaustive; each variant holds only its own resume values.
 */
package ru.melvilor.dmbonus.model.domain.payment

import ru.melvilor.dmbonus.model.payment.PaymentTariff

/**
 * Данные для продолжения оплаты
 */
sealed interface PaymentResumeData {

    /**
     * Любой тариф не требующий доп данных
     */
    data class Tariff(
        val paymentTariff: PaymentTariff? = null
    ) : PaymentResumeData

    /**
     * Unlike Tariff, these variants have no defaults and take non-null strings, so each value must
     * be supplied.
     */
    data class SberPay(
        val deepLink: String
    ) : PaymentResumeData

    data class QuickPay(
        val quickPayMemberId: String,
        val quickPaySubscriptionToken: String
    ) : PaymentResumeData

    data class Card(
        val cardBindingId: String
    ) : PaymentResumeData
}
