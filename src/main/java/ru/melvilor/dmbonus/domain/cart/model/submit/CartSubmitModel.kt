/*
 * Groups everything sent when a cart is submitted: delivery type and address, orders, total, and
 * optional bonus, Dolyame, Halyk and SberPay payment data.
 */
package ru.melvilor.dmbonus.domain.cart.model.submit

import java.math.BigDecimal

import ru.melvilor.dmbonus.domain.cart.model.CartCurrencyModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryMethod
import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel

/**
 * The nullable fields are the currency, the delivery address and each payment block; all other
 * fields are required.
 */
data class CartSubmitModel(
    val bonusPayment: CartSubmitBonusPaymentModel?,
    val currency: CartCurrencyModel?,
    val deliveryAddress: CartSubmitDeliveryAddressModel?,
    val deliveryType: CartDeliveryMethod,
    val dolyamePaymentData: CartSubmitDolyamePaymentDataModel?,
    val groupCode: String,
    val guid: String,
    val halykPayment: CartSubmitHalykPaymentModel?,
    val hrefLink: String,
    val orders: List<CartSubmitOrderModel>,
    val pointOfServiceCode: String,
    val total: BigDecimal,
    val sberPayPaymentData: SberPayPaymentDataModel?
)
