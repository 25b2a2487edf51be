/*
 * Holds an optional map from string keys to icon strings for an article.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesJournalArticleResourcesResponse(
    val icons: Map<String, String>?
)
