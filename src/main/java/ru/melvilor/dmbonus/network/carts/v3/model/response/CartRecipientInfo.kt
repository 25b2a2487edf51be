/*
 * Holds the contact details of the cart's recipient as Gson parses them from JSON.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

/**
 * Any field is null when its JSON key is absent, including the email subscription flag.
 */
data class CartRecipientInfo(
    @SerializedName("name") val name: String?,
    @SerializedName("phoneNumber") val phoneNumber: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("enableEmailSubscription") val enableEmailSubscription: Boolean?,
    @SerializedName("middleName") val middleName: String?,
)
