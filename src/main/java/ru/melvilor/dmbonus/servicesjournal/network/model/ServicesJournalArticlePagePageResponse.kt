/*
 * Models one journal article page: ids, title, icon, header and body content lists, resources and
 * settings.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesJournalArticlePagePageResponse(
    val productId: Long?,
    val parentId: Long?,
    val id: Long?,
    val title: String?,
    val icon: String?,
    val headerContents: List<ServicesContentResponse>?,
    val resources: ServicesJournalArticlePageResourcesResponse?,
    val contents: List<ServicesContentResponse>?,
    val settings: ServicesJournalArticlePageSettingsResponse?,
)
