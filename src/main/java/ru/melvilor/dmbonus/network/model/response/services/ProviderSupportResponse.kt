/*
 * Gson model of a provider's support block: title, description, terms link read from "terms_url",
 * and contacts as a string-to-string map.
 */
package ru.melvilor.dmbonus.network.model.response.services

import com.google.gson.annotations.SerializedName

data class ProviderSupportResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("terms_url")
    val termsUrl: String,
    @SerializedName("contacts")
    val contacts: Map<String, String>
)
