/*
 * Top-level cart reply that bundles the cart with delivery, entries, prices, promotions, errors,
 * labels and express info. Gson fills each part from the key in its SerializedName, and any absent
 * key stays null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartRootResponse(
    @SerializedName("cart") val cart: CartResponse?,
    @SerializedName("delivery") val delivery: CartDeliveryResponse?,
    @SerializedName("cartHash") val cartHash: String?,
    @SerializedName("promotions") val promotions: List<CartPromotionsResponse>?,
    @SerializedName("entries") val entries: List<CartEntriesResponse>?,
    @SerializedName("prices") val prices: CartPricesResponse?,
    @SerializedName("operationResultInfo") val operationResultInfo: CartOperationResultInfoResponse?,
    @SerializedName("errors") val errors: List<CartV3ErrorResponse>?,
    @SerializedName("labels") val labels: List<CartDeliveryLabelsResponse>?,
    @SerializedName("expressInfo") val expressInfo: CartExpressInfoResponse?
)
