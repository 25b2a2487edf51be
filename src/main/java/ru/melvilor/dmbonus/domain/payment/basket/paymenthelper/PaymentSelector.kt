/*
 * Sets the contract for choosing a default payment variant, working out how many cards and
 * quick-pay entries to show, and trimming a variant list to those counts. The ShortPaymentsParams
 * from resolveShortPaymentsParams has the type that filterPaymentVariants takes.
 */
package ru.melvilor.dmbonus.domain.payment.basket.paymenthelper

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.PaymentBindingsModel
import ru.melvilor.dmbonus.model.payment.PaymentTariff
import ru.melvilor.dmbonus.model.payment.ShortPaymentsParams

interface PaymentSelector {

    /**
     * A null type never matches a lookup by type, and a null maxItemsCount means no limit for that
     * type.
     */
    data class ShortPaymentData(val type: PaymentType?, val maxItemsCount: Int?)

    // выбирает первый вариант оплаты, подходящий под defaultPaymentType, иначе fallback
    fun selectPaymentVariant(
        defaultPaymentType: PaymentType,
        paymentVariants: List<PaymentVariant>,
        tariff: PaymentTariff?,
        fallback: PaymentVariant
    ): PaymentVariant

    fun resolveShortPaymentsParams(
        mergedPaymentMethods: ArrayList<ShortPaymentData>,
        model: PaymentBindingsModel?,
        useMergedMethods: Boolean
    ): ShortPaymentsParams

    fun filterPaymentVariants(
        paymentVariants: List<PaymentVariant>,
        shortPaymentsParams: ShortPaymentsParams
    ): ArrayList<PaymentVariant>?
}
