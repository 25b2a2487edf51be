/*
 * Pairs a group identifier with the payment data used when submitting.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model

import ru.melvilor.dmbonus.egiftcard.impl.domain.model.paymentdata.PaymentDataModel

data class SubmitModel(
    val groupUid: String,
    val payment: PaymentDataModel
)
