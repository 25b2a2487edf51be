/*
 * Holds a cart response body that Gson fills by the annotated keys: the cart, its entries, the
 * operation result and any errors.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.mini

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartOperationResultInfoResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartV3ErrorResponse

/**
 * Each field is nullable, and Gson leaves it null when its key is absent from the JSON.
 */
data class CartMiniRootResponse(
    @SerializedName("cart")
    val cart: CartMiniResponse?,
    @SerializedName("entries")
    val entries: List<CartMiniEntriesResponse>?,
    @SerializedName("operationResultInfo")
    val operationResultInfo: CartOperationResultInfoResponse?,
    @SerializedName("errors")
    val errors: List<CartV3ErrorResponse>?
)
