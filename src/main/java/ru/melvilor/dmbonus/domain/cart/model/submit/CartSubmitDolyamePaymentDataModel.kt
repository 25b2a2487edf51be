/*
 * Carries Dolyame payment data, with BigDecimal total and prepaid amounts, items, a notification
 * URL, a payment id and optional partner data.
 */
package ru.melvilor.dmbonus.domain.cart.model.submit

import java.math.BigDecimal

data class CartSubmitDolyamePaymentDataModel(
    val amount: BigDecimal,
    val items: List<CartSubmitItemModel>,
    val notificationUrl: String,
    val partnerData: CartSubmitPartnerDataModel?,
    val paymentId: String,
    val prepaidAmount: BigDecimal
)
