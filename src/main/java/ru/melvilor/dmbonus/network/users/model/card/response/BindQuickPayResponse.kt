/*
 * Gson parses a quick-pay binding reply into a creation id and a nested payload, either of which
 * may be null.
 */
package ru.melvilor.dmbonus.network.users.model.card.response

import com.google.gson.annotations.SerializedName

data class BindQuickPayResponse(
    @SerializedName("creationId")
    val creationId: String?,
    @SerializedName("payload")
    val payload: Payload?
) {
    /**
     * The two QR fields and the amount are nullable, so a missing JSON key leaves null.
     */
    data class Payload(
        @SerializedName("qrBase64")
        val qrBase64: String?,
        @SerializedName("qrUrl")
        val qrUrl: String?,
        @SerializedName("amount")
        val amount : Int?
    )
}
