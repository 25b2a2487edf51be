/*
 * Holds the recipient's contact fields as nullable strings, each written by Gson under the JSON
 * key given in its annotation.
 */
package ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus

import com.google.gson.annotations.SerializedName

data class CalculateInstorePlusRecipientRequest(
    @SerializedName("email")
    val email: String?,
    @SerializedName("fio")
    val fio: String?,
    @SerializedName("phone")
    val phone: String?
)
