/*
 * Gson maps the JSON key subscribed onto isSubscribed, and every field is nullable, so missing
 * keys give null.
 */
package ru.melvilor.dmbonus.network.users.model.subscription

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("subscribed") val isSubscribed: Boolean?,
    val contact: String?,
    val topic: String?
)
