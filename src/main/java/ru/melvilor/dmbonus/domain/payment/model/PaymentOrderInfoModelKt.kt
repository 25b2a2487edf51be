/*
 * Converts an Order into payment order info; a missing guid becomes an empty string.
 */
package ru.melvilor.dmbonus.domain.payment.model

import ru.melvilor.dmbonus.model.order.Order

fun Order.mapToPaymentOrderInfoModel() = PaymentOrderInfoModel(
    orderId = code,
    orderGuid = guid.orEmpty(),
    groupId = groupCode,
    groupGuid = groupGuid
)
