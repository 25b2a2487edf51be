/*
 * Holds a basket order's identifiers, date, bonus payment, payment link, Dolyame payment data,
 * total price, payment type and the orders it contains.
 */
package ru.melvilor.dmbonus.model.order.model

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.model.dolyame.model.DolyamePaymentDataModel
import ru.melvilor.dmbonus.model.order.Order

/**
 * Callers may omit orders, in which case it is an empty list.
 */
data class BasketOrderModel(
    val id: String,
    val guid: String,
    val groupGuid: String,
    val date: String,
    val bonusPayment: BonusPaymentModel,
    val link: PaymentLinkModel,
    val dolyamePaymentData: DolyamePaymentDataModel,
    val totalPrice: Price,
    val paymentType: String,
    val orders: List<Order> = emptyList()
)
