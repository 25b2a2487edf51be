package ru.tinkoff.dolyame.sdk.internal.model

import java.util.Date

/**
 * Equality compares date by its millisecond time and compares amount as a Double.
 */
internal data class PaymentSchedule(
    val number: Int,
    val date: Date,
    val amount: Double
)
