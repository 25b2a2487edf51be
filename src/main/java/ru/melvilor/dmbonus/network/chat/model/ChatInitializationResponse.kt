/*
 * Gson wrapper that holds the chat initialization payload under the JSON key "data"; it is null
 * when the key is absent.
 */
package ru.melvilor.dmbonus.network.chat.model

import com.google.gson.annotations.SerializedName

data class ChatInitializationResponse(
    @SerializedName("data")
    val data: ChatInitializationResponseData? = null
)
