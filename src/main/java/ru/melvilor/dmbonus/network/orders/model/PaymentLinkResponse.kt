/*
 * Holds a payment link that Gson reads from the JSON fields rel, href and id, any of which may be
 * null.
 */
package ru.melvilor.dmbonus.network.orders.model

import com.google.gson.annotations.SerializedName

data class PaymentLinkResponse(
    @SerializedName("rel")
    val rel: String?,
    @SerializedName("href")
    val href: String?,
    @SerializedName("id")
    val id: String?
)
