/*
 * Gson fills this card-binding reply; the payment URL is null when absent.
 */
package ru.melvilor.dmbonus.network.users.model.card.response

import com.google.gson.annotations.SerializedName

data class BindBankCardResponse(
        @SerializedName("paymentUrl")
        val paymentUrl : String?
)
