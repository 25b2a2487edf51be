/*
 * Gson fills three raw color strings (text, background and border), and any of them may be null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartColorResponse(
    @SerializedName("text")
    val text: String?,
    @SerializedName("background")
    val background: String?,
    @SerializedName("border")
    val border: String?
)
