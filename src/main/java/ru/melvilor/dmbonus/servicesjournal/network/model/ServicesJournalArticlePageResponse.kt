/*
 * Wraps a single nullable page object, so a missing page is possible.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesJournalArticlePageResponse(
    val page: ServicesJournalArticlePagePageResponse?
)
