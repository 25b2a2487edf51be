/*
 * Gson model of a chat session: its id and expiry text, either possibly absent.
 */
package ru.melvilor.dmbonus.newchat.data.network.model.response

import com.google.gson.annotations.SerializedName

data class ChatSessionResponse(

    @SerializedName("id")
    val id: String?,

    @SerializedName("expires")
    val expires: String?
)
