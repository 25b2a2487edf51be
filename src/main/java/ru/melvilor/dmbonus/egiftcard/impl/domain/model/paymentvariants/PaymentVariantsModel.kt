/*
 * Keeps full payment variants in a mutable ArrayList beside a nullable short list.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.paymentvariants

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

data class PaymentVariantsModel(
    val fullPayments: ArrayList<PaymentVariant>,
    val shortPayments: List<PaymentVariant>?
)
