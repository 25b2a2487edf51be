/*
 * Pairs meta with a list of chapter entries and an optional set of icon resources.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.Meta

data class ServicesJournalChapterListResponse(
    val meta: Meta,
    @SerializedName("pages")
    val list: List<ServicesJournalChapterResponse>,
    val resources: ServicesJournalChapterResourcesResponse?
)
