/*
 * Gson model for one key/value pair in a cart response; either may be null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartAdditionalReasonsResponse(
    @SerializedName("key")
    val key: String?,

    @SerializedName("value")
    val value: String?
)
