/*
 * Gson model of the chat initialization payload, with nullable string expiry and id fields that
 * default to null.
 */
package ru.melvilor.dmbonus.network.chat.model

import com.google.gson.annotations.SerializedName

data class ChatInitializationResponseData(
    @SerializedName("expires")
    val expires: String? = null,
    @SerializedName("id")
    val id: String? = null
)
