/*
 * Gson parses a binding reply into five nullable strings, each read from the JSON key of the same
 * name.
 */
package ru.melvilor.dmbonus.network.users.model.card.response

import com.google.gson.annotations.SerializedName

/**
 * No field is checked here, so callers must handle null before using any value.
 */
data class BindSberPayResponse(
        @SerializedName("backUrl")
        val backUrl : String?,
        @SerializedName("deepLink")
        val deepLink : String?,
        @SerializedName("merchantLogin")
        val merchantLogin : String?,
        @SerializedName("orderNumber")
        val orderNumber : String?,
        @SerializedName("sbolBankInvoiceId")
        val sbolBankInvoiceId : String?
)
