package ru.melvilor.dmbonus.model.dolyame

/** Сводные данные о совершаемой платежной операции */
data class DolyamePaymentInfo(
    val oneAmountPayment: Double?,
    val minThreshold: Double?,
    val maxThreshold: Double?,
    val isExceedLowerLimit: Boolean?,
    val isExceedUpperLimit: Boolean?,
    val isDisabled: Boolean?
)
