/*
 * Holds payment variants, an optional short list and the selected variant; its simple name clashes
 * with the paymentvariants package class.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

data class PaymentVariantsModel(
    val variants: List<PaymentVariant>,
    val shortVariants: List<PaymentVariant>?,
    val selectedVariant: PaymentVariant
)
