/*
 * Groups three required, non-null strings that together identify a payment.
 */
package ru.melvilor.dmbonus.model.payment

data class SberPayPaymentDataModel(

    val sbolInvoiceId: String,

    val merchantLogin: String,

    val orderNumber: String
)
