/*
 * Gson parses the quick-pay binding status reply; the status string may be null.
 */
package ru.melvilor.dmbonus.network.users.model.card.response

import com.google.gson.annotations.SerializedName

data class BindQuickPayStatusResponse(
    @SerializedName("status")
    val status : String?
)
