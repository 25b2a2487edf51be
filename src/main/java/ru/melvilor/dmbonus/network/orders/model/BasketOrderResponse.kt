/*
 * Holds the server's reply for a basket order as Gson reads it. SerializedName maps JSON keys
 * where they differ from the Kotlin names. Every field is nullable, so any of them may be missing
 * from the body.
 */
package ru.melvilor.dmbonus.network.orders.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.model.order.Order

/**
 * The empty-list default for orders applies only when Kotlin code omits the argument. Gson may
 * skip that default and leave orders null.
 */
data class BasketOrderResponse(
    val id: String?,
    val guid: String?,
    @SerializedName("group_guid") val groupGuid: String?,
    val date: String?,
    @SerializedName("bonus_payment") val bonusPaymentResponse: BonusPaymentResponse?,
    val link: PaymentLinkResponse?,
    @SerializedName("dolyame_payment_data") val dolyamePaymentDataResponse: DolyamePaymentDataResponse?,
    @SerializedName("total") val totalPrice: Price?,
    @SerializedName("payment_type") val paymentType: String?,
    @SerializedName("orders") val orders: List<Order>? = listOf()
)
