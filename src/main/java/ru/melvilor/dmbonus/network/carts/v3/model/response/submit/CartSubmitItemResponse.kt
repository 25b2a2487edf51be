/*
 * Gson model of one line in the payment item list: name, exact BigDecimal price, quantity and SKU,
 * each nullable.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CartSubmitItemResponse (
    @SerializedName("name")
    val name: String?,
    @SerializedName("price")
    val price: BigDecimal?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("sku")
    val sku: String?
)
