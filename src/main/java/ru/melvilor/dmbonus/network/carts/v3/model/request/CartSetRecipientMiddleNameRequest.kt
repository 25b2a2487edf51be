/*
 * Request body carrying only the recipient's middle name, under the key "middleName".
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartSetRecipientMiddleNameRequest(
    @SerializedName("middleName")
    val middleName: String
)
