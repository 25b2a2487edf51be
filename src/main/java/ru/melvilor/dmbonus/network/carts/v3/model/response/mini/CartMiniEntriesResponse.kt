/*
 * Describes one mini-cart entry as Gson reads it: its identifiers, price, quantity with a
 * per-order cap, category, and the postponed and out-of-stock flags.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.mini

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every property is nullable because a missing key stays null. The code property is deprecated in
 * favour of skuId.
 */
data class CartMiniEntriesResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("price")
    val price: BigDecimal?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("maxQuantityInOrder")
    val maxQuantityInOrder: Int?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("code")
    @Deprecated("Заменен на skuId")
    val code: String?,
    @SerializedName("skuId")
    val skuId: String?,
    @SerializedName("sapUid")
    val sapUid: String?,
    @SerializedName("postponed")
    val postponed: Boolean?,
    @SerializedName("isOutOfStock")
    val isOutOfStock: Boolean?
)
