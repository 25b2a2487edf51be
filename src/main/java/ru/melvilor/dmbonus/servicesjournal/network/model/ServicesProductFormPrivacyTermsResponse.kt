/*
 * Privacy-terms block of a form response, with a url, body text and clickText; each field stays
 * null when its key is absent.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProductFormPrivacyTermsResponse(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("clickText")
    val clickText: String? = null
)
