/*
 * Holds an article's nullable id, title and icon string.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesJournalArticleResponse(
    val id: Long?,
    val title: String?,
    val icon: String?
)
