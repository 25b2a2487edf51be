/*
 * Gson-mapped recipient contact details for an order submission, each of which may be null.
 */
package ru.melvilor.dmbonus.network.orders.model.request.submit

import com.google.gson.annotations.SerializedName

data class SubmitInstorePlusRecipientRequest(
    @SerializedName("email")
    val email: String?,
    @SerializedName("fio")
    val fio: String?,
    @SerializedName("phone")
    val phone: String?,
)
