/*
 * Holds a PaymentDataResponseMapper as a public property and has no other members.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.mapper

internal class EGiftPaymentDataMapper(
    val paymentDataResponseMapper: PaymentDataResponseMapper
)
