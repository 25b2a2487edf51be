/*
 * Holds an optional map from string keys to icon strings.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesJournalArticlePageResourcesResponse(
    val icons: Map<String, String>?
)
