/*
 * Top-level body of a cart submit reply as Gson reads it, tying payment, delivery and the orders
 * list together. Nested objects map onto other response classes, and every field is nullable, so
 * any key may be absent.
 */
package ru.melvilor.dmbonus.network.model.cart.response.submit

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartCurrencyResponse

/**
 * Because total is read as a BigDecimal, Gson keeps the JSON number's decimal digits without
 * rounding them through a double.
 */
data class CartSubmitResponse(
    @SerializedName("bonusPayment")
    val bonusPayment: CartSubmitBonusPaymentResponse?,
    @SerializedName("currency")
    val currency: CartCurrencyResponse?,
    @SerializedName("deliveryAddress")
    val deliveryAddress: CartSubmitDeliveryAddressResponse?,
    @SerializedName("deliveryType")
    val deliveryType: String?,
    @SerializedName("dolyamePaymentData")
    val dolyamePaymentData: CartSubmitDolyamePaymentDataResponse?,
    @SerializedName("groupCode")
    val groupCode: String?,
    @SerializedName("guid")
    val guid: String?,
    @SerializedName("halykPayment")
    val halykPayment: CartSubmitHalykPaymentResponse?,
    @SerializedName("hrefLink")
    val hrefLink: String?,
    @SerializedName("orders")
    val orders: List<CartSubmitOrderResponse>?,
    @SerializedName("pointOfServiceCode")
    val pointOfServiceCode: String?,
    @SerializedName("total")
    val total: BigDecimal?
)
