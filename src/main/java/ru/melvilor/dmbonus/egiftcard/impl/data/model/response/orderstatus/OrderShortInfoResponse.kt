/*
 * Gson model of an order's short status. A top-level order holds the payment state, payment
 * method, cancel date and a list of inner orders, each with a recipient's phone and email and a
 * price.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.response.orderstatus

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class OrderShortInfoResponse(
    @SerializedName("order")
    val order: OrderResponse? = null
) {

    /**
     * cancelDate stays a raw string, since no date parsing happens here.
     */
    data class OrderResponse(
        @SerializedName("paymentState")
        val paymentState: String? = null,
        @SerializedName("paymentMethod")
        val paymentMethod: String? = null,
        @SerializedName("cancelDate")
        val cancelDate: String? = null,
        @SerializedName("orders")
        val orders: List<OrderInnerResponse>? = null
    )

    /**
     * price parses into BigDecimal, so the decimal amount stays exact.
     */
    data class OrderInnerResponse(
        @SerializedName("recipient")
        val recipient: RecipientResponse? = null,
        @SerializedName("price")
        val price: BigDecimal? = null,
    )

    data class RecipientResponse(
        @SerializedName("phone")
        val phone: String? = null,
        @SerializedName("email")
        val email: String? = null,
    )
}
