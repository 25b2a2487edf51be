/*
 * Groups a product's display settings parsed from JSON: a displayType string plus nested sections
 * for the welcome screen, form, stories, forms list, web view, promo campaign, journal and style.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other properties, journal and style have no default value, so code that builds this
 * directly must pass them.
 */
data class ServicesProductSettingsResponse(
    @SerializedName("displayType") val displayType: String? = null,
    @SerializedName("welcomeScreen") val welcomeScreen: ServicesProductWelcomeScreenResponse? = null,

    @SerializedName("form") val form: ServicesProductFormResponse? = null,
    @SerializedName("stories") val stories: ServicesProducStoriesResponse? = null,
    @SerializedName("forms") val forms: List<ServicesFormResponse>? = null,
    @SerializedName("webView") val webView: ServicesProductWebViewResponse? = null,
    @SerializedName("promoCampaign") val promoCampaign: ServicesProductPromoCampaignResponse? = null,
    @SerializedName("journal") val journal: ServicesProductJorunalResponse?,
    @SerializedName("style") val style: ServicesProductSettingsStyle?,
)
