package ru.melvilor.dmbonus.model.dolyame

/**
 * amountFirstDolyamePayment - Сумма первого платежа к оплате
 * amountOtherDolyamePayments - Размер каждого очередного платежа
 * amountAllDolyamePayments - Сумма всех платежей после разделенной покупки
 */
data class DolyameCalculationPayments(
    val amountFirstDolyamePayment: Double?,
    val amountOtherDolyamePayments: Double?,
    val amountAllDolyamePayments: Double?
)
