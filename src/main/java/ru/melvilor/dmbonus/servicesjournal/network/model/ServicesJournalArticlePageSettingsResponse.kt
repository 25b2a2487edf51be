/*
 * Groups two optional page settings, a form display rule and a banner, read from the JSON keys
 * showForm and banner.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesJournalArticlePageSettingsResponse(
    @SerializedName("showForm")
    val showForm: ServicesJournalArticlePageShowFormResponse?,
    @SerializedName("banner")
    val banner: ServicesJournalArticleBannerResponse?
)
