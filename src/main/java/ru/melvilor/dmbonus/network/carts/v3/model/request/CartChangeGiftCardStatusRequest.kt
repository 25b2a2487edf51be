/*
 * Gson request body with one flag, serialized under the JSON key useGiftCard.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartChangeGiftCardStatusRequest(

    @SerializedName("useGiftCard")
    val useGiftCard: Boolean
)
