/*
 * Carries one web auth request; Gson reads authDate from the JSON field created_at, and info may
 * be absent.
 */
package ru.melvilor.dmbonus.model.transport.webauth

import com.google.gson.annotations.SerializedName

data class WebAuthRequest(
    val id : String,
    val status: String,
    @SerializedName("created_at")
    val authDate : String,
    val info: Info?
)
