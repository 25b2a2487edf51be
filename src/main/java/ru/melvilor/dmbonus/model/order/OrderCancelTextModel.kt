/*
 * Groups cancel texts, a paid-order notice and the cancellingNotifyForVanta string.
 */
package ru.melvilor.dmbonus.model.order

data class OrderCancelTextModel (
    val cancelMessage: CancelMessages,
    val cancelNotifyForPaid: CancelNotifyForPaidModel,
    val cancellingNotifyForVanta: String
)
