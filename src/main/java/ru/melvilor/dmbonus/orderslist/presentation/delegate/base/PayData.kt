/*
 * Bundles what is needed to pay for one order: its order info, total price, chosen payment type
 * and optional resume data.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate.base

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData

/**
 * paymentResumeData is the only nullable field, so a PayData can exist without resume data.
 */
internal data class PayData(
    val paymentOrderInfoModel: PaymentOrderInfoModel,
    val totalPrice: Price,
    val orderPaymentTypeModel: OrderPaymentTypeModel,
    val paymentResumeData: PaymentResumeData?
)
