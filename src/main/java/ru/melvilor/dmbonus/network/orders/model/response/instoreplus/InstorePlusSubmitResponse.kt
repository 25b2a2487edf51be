/*
 * Gson model of an order submit reply: group code, guid, link, total price, currency and SberPay
 * payment data, reusing the cart submit models. Every field is nullable, so callers must handle
 * missing values.
 */
package ru.melvilor.dmbonus.network.orders.model.response.instoreplus

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartCurrencyResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.submit.CartSubmitSberPayPaymentDataResponse

/**
 * BigDecimal keeps totalPrice without floating-point rounding; the property sberpayPaymentData
 * reads the JSON key sberPayPaymentData.
 */
data class InstorePlusSubmitResponse(
    @SerializedName("groupCode")
    val groupCode: String?,
    @SerializedName("guid")
    val guid: String?,
    @SerializedName("hrefLink")
    val hrefLink: String?,
    @SerializedName("totalPrice")
    val totalPrice: BigDecimal?,
    @SerializedName("currency")
    val currency: CartCurrencyResponse?,
    @SerializedName("sberPayPaymentData")
    val sberpayPaymentData: CartSubmitSberPayPaymentDataResponse?,
)
