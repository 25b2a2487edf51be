/*
 * Describes a service order form parsed by Gson: its heading text, input fields, submit button and
 * privacy terms block.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class ServicesProductOrderFormResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("inputs")
    val inputs: List<ServicesFormFieldResponse>? = null,
    @SerializedName("button")
    val button: ServicesProductFormButtonResponse? = null,
    @SerializedName("privacyTerms")
    val privacyTerms: ServicesProductFormPrivacyTermsResponse? = null
)
