/*
 * Immutable value pairing a sequence number with a Date and a Double amount.
 */
package ru.tinkoff.dolyame.sdk.domain.model

import java.util.Date

data class PaymentSchedule(
    val number: Int,
    val date: Date,
    val amount: Double
)
