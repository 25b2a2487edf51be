/*
 * Models the body Gson parses after a cart is submitted: the order list, total, currency, delivery
 * details and separate payment blocks for several providers. Every property is nullable, so a
 * field missing from the JSON arrives as null instead of failing the parse.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartCurrencyResponse
import java.math.BigDecimal

/**
 * The bonus, Halyk, Dolyame and SberPay blocks are independent nullable fields, so callers check
 * each one for null; total is a BigDecimal, so Gson keeps the JSON number's decimal digits without
 * going through a double.
 */
data class CartSubmitResponse(

    @SerializedName("bonusPayment") val bonusPayment: CartSubmitBonusPaymentResponse?,
    @SerializedName("currency") val currency: CartCurrencyResponse?,
    @SerializedName("deliveryAddress") val deliveryAddress: CartSubmitDeliveryAddressResponse?,
    @SerializedName("deliveryType") val deliveryType: String?,
    @SerializedName("dolyamePaymentData") val dolyamePaymentData: CartSubmitDolyamePaymentDataResponse?,
    @SerializedName("groupCode") val groupCode: String?,
    @SerializedName("guid") val guid: String?,
    @SerializedName("halykPayment") val halykPayment: CartSubmitHalykPaymentResponse?,
    @SerializedName("hrefLink") val hrefLink: String?,
    @SerializedName("orders") val orders: List<CartSubmitOrderResponse>?,
    @SerializedName("pointOfServiceCode") val pointOfServiceCode: String?,
    @SerializedName("total") val total: BigDecimal?,
    @SerializedName("sberPayPaymentData") val sberPayPaymentData: CartSubmitSberPayPaymentDataResponse?
)
