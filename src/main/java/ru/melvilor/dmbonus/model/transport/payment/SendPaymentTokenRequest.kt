/*
 * Holds a provider, a token and a reauthentication flag; Gson writes the flag under the key
 * "reauthenticate".
 */
package ru.melvilor.dmbonus.model.transport.payment

import com.google.gson.annotations.SerializedName

data class SendPaymentTokenRequest(
    val provider: String,
    val token: String,
    @SerializedName("reauthenticate") val reAuthenticate: Boolean
)
