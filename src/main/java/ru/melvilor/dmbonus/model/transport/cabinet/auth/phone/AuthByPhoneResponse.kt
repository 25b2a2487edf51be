/*
 * Response with a status string and an optional list of card strings read from the JSON key
 * suggest.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.phone

import com.google.gson.annotations.SerializedName

data class AuthByPhoneResponse(
    val status: String,
    @field:SerializedName("suggest") val bonusCardSuggests: List<String>?
)
