/*
 * Carries a group code, guid, link, an exact BigDecimal total and optional currency and SberPay
 * payment data, either of which may be null.
 */
package ru.melvilor.dmbonus.domain.instoreplus.model

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.cart.model.CartCurrencyModel
import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel

data class InstorePlusSubmitModel(
    val groupCode: String,
    val guid: String,
    val hrefLink: String,
    val totalPrice: BigDecimal,
    val currency: CartCurrencyModel?,
    val sberPayPaymentData: SberPayPaymentDataModel?,
)
