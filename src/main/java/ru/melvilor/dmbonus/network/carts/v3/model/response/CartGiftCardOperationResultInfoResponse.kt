/*
 * Gson model carrying one nullable token string, left null when absent.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartGiftCardOperationResultInfoResponse(
        @SerializedName("token") val token: String?
)
