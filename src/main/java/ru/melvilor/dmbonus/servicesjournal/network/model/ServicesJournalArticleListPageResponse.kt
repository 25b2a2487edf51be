/*
 * Wraps one page of journal articles: the JSON "childPages" array, exposed as list, plus page
 * settings, each possibly null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesJournalArticleListPageResponse(
    @SerializedName("childPages") val list: List<ServicesJournalArticleResponse>?,
    @SerializedName("settings") val settings: ServicesJournalArticlePageSettingsResponse?,
)
