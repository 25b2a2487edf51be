/*
 * Pairs a warehouse code with a message for that warehouse, both nullable and read by Gson.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartWarehouseMessageResponse(
    @SerializedName("warehouseCode")
    val warehouseCode: String?,
    @SerializedName("message")
    val message: String?
)
