/*
 * Top-level reply for an article list: the page holding articles and settings, and a separate
 * resources block, each possibly null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesJournalArticleListResponse(
    @SerializedName("page") val page: ServicesJournalArticleListPageResponse?,
    @SerializedName("resources") val resources: ServicesJournalArticleResourcesResponse?,
)
