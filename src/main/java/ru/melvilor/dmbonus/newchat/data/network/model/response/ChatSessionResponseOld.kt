/*
 * Gson envelope from the old endpoint, nesting the session under data.
 */
package ru.melvilor.dmbonus.newchat.data.network.model.response

import com.google.gson.annotations.SerializedName

data class ChatSessionResponseOld(
    @SerializedName("data")
    val data: ChatSessionResponse?
)
